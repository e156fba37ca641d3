/*
 * Stand-in for the event's backend service (the Retrofit DataService at BuildConfig.URL_SERVICE)
 * and for its Node chat service (DataServiceNode and the App's socket.io socket at
 * BuildConfig.URL_NODE). No registry serves either, so this small server replaces both, on one
 * port, for local runs and tests.
 *
 * - REST: every call is a form-encoded POST to ".../GET/?..." or ".../POST/?...". The URL's query
 *   picks the operation (source1 and source2 for the backend, source for the chat service); the
 *   arguments are read from the form body only, each meaning what RemoteDataSource sends in it.
 *   Any path prefix before GET/ or POST/ is accepted, so the base URL may carry one or not.
 * - socket.io 2.x (speaks to io.socket:socket.io-client 1.0.0): "enlinea" with the user id,
 *   "mensage" with message, receiver id and sender id.
 * - The catalogue (program, speakers, publications, collaborators, gallery, polls and a few seed
 *   users) comes from data.json; users, notes, briefcase entries, poll answers, photos
 *   and chat messages are kept in memory.
 * - Pictures, by GET on any path the app's picture addresses give (the app points them at this
 *   server when the server setting is given): .../adjuntos/<id>_pic.png a user's uploaded photo;
 *   .../qr_img.php?d=<code> a QR code of d (npm qrcode); any other path ending with the name of a
 *   file under pictures/ (the gallery, speaker and collaborator pictures data.json names) that
 *   file; else 404. For tests, GET /__state shows the state.
 *
 * Start: cd stubs/server && npm install && node server.js   (PORT, default 3000; HOST, default
 * 127.0.0.1).
 */
'use strict';

const crypto = require('crypto');
const fs = require('fs');
const http = require('http');
const path = require('path');
const QRCode = require('qrcode');
const socketio = require('socket.io');

const PORT = parseInt(process.env.PORT || '3000', 10);
const HOST = process.env.HOST || '127.0.0.1';

/** The app pages every list by offsets 0, 20, 40...; it asks for the next one only after 20. */
const PAGE_SIZE = 20;
/** Base64 photos travel in the form body. */
const MAX_BODY = 32 * 1024 * 1024;

const PICTURES = path.join(__dirname, 'pictures');

const catalogue = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));

// ---------------------------------------------------------------------------------------------
// State
// ---------------------------------------------------------------------------------------------

function freshState() {
    const users = (catalogue.users || []).map((u) => Object.assign({}, u));
    return {
        seq: {user: users.reduce((max, u) => Math.max(max, parseInt(u.id, 10) || 0), 0), note: 0, briefcase: 0, message: 0},
        users: users,
        notes: [],         // {id, idUser, title, content, date}
        briefcase: [],     // {id, idUser, idProgram}
        pollAnswers: [],   // {idUser, idPoll, answers, date}
        pollForms: [],     // {idUser, city, participantType, audienceType, interestArea, date}
        photos: {},        // user id -> base64 PNG
        messages: []       // {id, idUserSender, idUserReceiver, message, date}
    };
}

const state = freshState();

function nextId(kind) {
    state.seq[kind] += 1;
    return String(state.seq[kind]);
}

function now() {
    const d = new Date();
    const p = (n) => String(n).padStart(2, '0');
    return `${d.getFullYear()}-${p(d.getMonth() + 1)}-${p(d.getDate())} ${p(d.getHours())}:${p(d.getMinutes())}`;
}

/** A user by id. Empty or unknown gives null. */
function findUser(id) {
    const key = String(id || '').trim();
    return key ? state.users.find((u) => u.id === key) || null : null;
}

function findUserByMail(mail) {
    const m = String(mail || '').trim().toLowerCase();
    return m ? state.users.find((u) => String(u.mail).toLowerCase() === m) || null : null;
}

function allPrograms() {
    return catalogue.program.complete.concat(catalogue.program.quick);
}

/** One page of a list, from the offset in source2. */
function page(list, body) {
    const offset = Math.max(0, parseInt(body.source2, 10) || 0);
    return list.slice(offset, offset + PAGE_SIZE);
}

// ---------------------------------------------------------------------------------------------
// JSON shapes, keyed as the app's models read them
// ---------------------------------------------------------------------------------------------

/** SessionUser. */
function sessionUserJson(u, status, token) {
    return {
        status: status,
        id: u.id,
        tipo: String(u.type),
        usuario: u.mail,
        nombres: u.name,
        apellidos: u.lastName,
        encuesta: u.polls,
        organizacion: u.company,
        tipo_participante: u.typeParticipant || '',
        qrcode: u.id,
        token: token
    };
}

/** Contact. */
function contactJson(u) {
    return {id: u.id, nombres: u.name, apellidos: u.lastName, organizacion: u.company, estatus: u.status};
}

/** Note. */
function noteJson(n) {
    return {id: n.id, idUsuario: n.idUser, titulo: n.title, contenido: n.content, fecha: n.date};
}

/** Presentation: the briefcase entry's id with its program's data. */
function presentationJson(entry, p) {
    return {
        id: entry.id,
        dia: p.dia,
        tipo: p.tipo,
        titulo: p.titulo,
        titulo_e: p.titulo_e,
        contenido: p.contenido,
        contenido_e: p.contenido_e,
        hora: p.hora,
        estatus: parseInt(p.estatus, 10) || 0
    };
}

/** Conversation.ConversationBean. */
function messageJson(m) {
    return {idUserSender: m.idUserSender, idUserReceiver: m.idUserReceiver, message: m.message};
}

function status(s, extra) {
    return Object.assign({status: s}, extra || {});
}

// ---------------------------------------------------------------------------------------------
// Operations: "source1|source2" of the URL's query -> handler(body) -> [http status, JSON]
// ---------------------------------------------------------------------------------------------

const routes = {
    /** Register: source1 mail, source3 type, source4 name, source5 last name,
     * source6 company (as RemoteDataSource.registerUser sends them). */
    'usuario|registro': (b) => {
        const mail = String(b.source1 || '').trim();
        if (!/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(mail)) return [200, status('error')];
        if (findUserByMail(mail)) return [200, status('existe')];
        const user = {
            id: nextId('user'),
            mail: mail,
            type: parseInt(b.source3, 10) || 0,
            name: String(b.source4 || '').trim(),
            lastName: String(b.source5 || '').trim(),
            company: String(b.source6 || '').trim(),
            polls: 0,
            typeParticipant: '',
            status: 1
        };
        state.users.push(user);
        return [200, status('ok', {id: user.id})];
    },

    /** Log in: source1 is the user's mail, typed in the log-in field. */
    'validacion|login': (b) => {
        const key = String(b.source1 || '').trim();
        if (!key) return [200, status('error')];
        const user = findUserByMail(key);
        if (!user) return [200, status('no registrado')];
        return [200, sessionUserJson(user, 'ok', crypto.randomBytes(16).toString('hex'))];
    },

    /** Poll form after the first log in: source user id, source2 city, source3 participant
     * type, source4 audience type, source5 interest area. Marks the user's poll as answered. */
    'encuesta|setencus': (b) => {
        const user = findUser(b.source);
        if (!user) return [200, status('no registrado')];
        state.pollForms.push({
            idUser: user.id, city: b.source2 || '', participantType: b.source3 || '',
            audienceType: b.source4 || '', interestArea: b.source5 || '', date: now()
        });
        user.polls = (user.polls || 0) + 1;
        user.typeParticipant = b.source3 || user.typeParticipant;
        return [200, status('ok')];
    },

    /** Program: source1 the session's user id, empty without a session; source2 0, source3 1.
     * Nothing else is sent: LoadProgram's type (quick/all) and language only pick the
     * simulation's answer and the log line, and the app asks for "all" exactly when it has a
     * session. So a known user gets the complete program and anyone else the quick one; each
     * entry carries both languages and the rows show one. Not paged. */
    'programas|getprogramasdia': (b) => {
        return [200, findUser(b.source1) ? catalogue.program.complete : catalogue.program.quick];
    },

    /** Briefcase: source1 user id; paged by source2 (offset). */
    'maletin|getmaletin': (b) => {
        const user = findUser(b.source1);
        if (!user) return [200, []];
        const list = state.briefcase
            .filter((e) => e.idUser === user.id)
            .map((e) => [e, allPrograms().find((p) => p.id === e.idProgram)])
            .filter((pair) => pair[1])
            .map((pair) => presentationJson(pair[0], pair[1]));
        return [200, page(list, b)];
    },

    /** Add to briefcase: source1 user id, source2 program id. A talk already there stays once. */
    'maletin|setmaletin': (b) => {
        const user = findUser(b.source1);
        if (!user) return [200, status('no registrado')];
        const program = allPrograms().find((p) => p.id === String(b.source2 || ''));
        if (!program) return [200, status('error')];
        let entry = state.briefcase.find((e) => e.idUser === user.id && e.idProgram === program.id);
        if (!entry) {
            entry = {id: nextId('briefcase'), idUser: user.id, idProgram: program.id};
            state.briefcase.push(entry);
        }
        return [200, status('ok', {id: entry.id})];
    },

    /** Delete from briefcase: source1 the briefcase entry id (the presentation's id). */
    'maletin|delmaletinid': (b) => {
        const i = state.briefcase.findIndex((e) => e.id === String(b.source1 || ''));
        if (i < 0) return [200, status('error')];
        state.briefcase.splice(i, 1);
        return [200, status('ok')];
    },

    /** Gallery: paged by source2 (offset). */
    'galerias|getgalerias': (b) => [200, page(catalogue.gallery, b)],

    /** Poll: source2 is the user id (Repository puts the session id there). Answers the first
     * poll the user has not answered, or nothing (204, read as no poll) when none is left. */
    'encuestas|getencuestaidp': (b) => {
        const user = findUser(b.source2);
        const answered = (p) => user && state.pollAnswers.some((a) => a.idUser === user.id && a.idPoll === p.id);
        const poll = catalogue.polls.find((p) => !answered(p));
        return poll ? [200, poll] : [204, null];
    },

    /** Poll answers: source1 user id, source2 poll id, source3 the answers as a JSON array
     * [{"id": question id, "respuesta": "1".."5"}]. */
    'encuesta|setencuestarespuestas': (b) => {
        const user = findUser(b.source1);
        if (!user) return [200, status('no registrado')];
        const poll = catalogue.polls.find((p) => p.id === String(b.source2 || ''));
        if (!poll) return [200, status('error')];
        let answers;
        try {
            answers = JSON.parse(b.source3 || '');
        } catch (e) {
            return [200, status('error')];
        }
        if (!Array.isArray(answers)) return [200, status('error')];
        state.pollAnswers = state.pollAnswers.filter((a) => !(a.idUser === user.id && a.idPoll === poll.id));
        state.pollAnswers.push({idUser: user.id, idPoll: poll.id, answers: answers, date: now()});
        return [200, status('ok')];
    },

    /** Notes: source1 user id; paged by source2 (offset). */
    'nota|getnotas': (b) => {
        const user = findUser(b.source1);
        if (!user) return [200, []];
        return [200, page(state.notes.filter((n) => n.idUser === user.id).map(noteJson), b)];
    },

    /** New note: source1 user id, source2 title, source3 content. Answers the new note's id. */
    'nota|setnota': (b) => {
        const user = findUser(b.source1);
        if (!user) return [200, status('no registrado')];
        const note = {id: nextId('note'), idUser: user.id, title: b.source2 || '', content: b.source3 || '', date: now()};
        state.notes.push(note);
        return [200, status('ok', {id: note.id})];
    },

    /** Update note: source1 note id, source2 title, source3 content. */
    'nota|updnota': (b) => {
        const note = state.notes.find((n) => n.id === String(b.source1 || ''));
        if (!note) return [200, status('error')];
        note.title = b.source2 || '';
        note.content = b.source3 || '';
        note.date = now();
        return [200, status('ok', {id: note.id})];
    },

    /** Delete note: source1 note id. */
    'nota|delnotaid': (b) => {
        const i = state.notes.findIndex((n) => n.id === String(b.source1 || ''));
        if (i < 0) return [200, status('error')];
        state.notes.splice(i, 1);
        return [200, status('ok')];
    },

    /** Photo: RemoteDataSource sends the base64 PNG in source1 and the file name "<id>_pic.png"
     * in source2. An empty image deletes the photo. */
    'upload|': (b) => {
        const image = String(b.source1 || '');
        const user = findUser(String(b.source2 || '').replace(/_pic\.png$/, ''));
        if (!user) return [200, status('no registrado')];
        if (image) {
            if (!/^[A-Za-z0-9+/]+=*$/.test(image)) return [200, status('error')];
            state.photos[user.id] = image;
        } else {
            delete state.photos[user.id];
        }
        return [200, status('ok')];
    },

    /** Collaborators: paged by source2 (offset). */
    'colaborador|getcolaboradores': (b) => [200, page(catalogue.collaborators, b)],

    /** Speakers: paged by source2 (offset). */
    'semblanza|getsemblanzas': (b) => [200, page(catalogue.speakers, b)],

    /** Publications: paged by source2 (offset). */
    'publicaciones|getpublicaciones': (b) => [200, page(catalogue.publications, b)],

    /** Contacts: the registered users but the asking one (source1), paged by source2 (offset). */
    'usuario|getu': (b) => {
        const me = findUser(b.source1);
        const list = state.users.filter((u) => !me || u.id !== me.id).map(contactJson);
        return [200, page(list, b)];
    }
};

/** Chat service: "source" of the URL's query -> handler(body). */
const nodeRoutes = {
    /** Conversation: source1 and source2 the two user ids; their messages, oldest first. */
    'getconversacion': (b) => {
        const a = String(b.source1 || '');
        const c = String(b.source2 || '');
        const list = state.messages.filter((m) =>
            (m.idUserSender === a && m.idUserReceiver === c) || (m.idUserSender === c && m.idUserReceiver === a));
        return [200, {conversations: list.map(messageJson)}];
    }
};

// ---------------------------------------------------------------------------------------------
// HTTP
// ---------------------------------------------------------------------------------------------

/** The file under pictures/ that the path ends with, or null. */
function pictureFile(pathname) {
    const parts = pathname.split('/').filter(Boolean).map(decodeURIComponent);
    for (let i = 0; i < parts.length; i++) {
        const file = path.join(PICTURES, ...parts.slice(i));
        if (file.startsWith(PICTURES + path.sep) && fs.existsSync(file) && fs.statSync(file).isFile()) return file;
    }
    return null;
}

function sendPng(res, bytes) {
    res.writeHead(200, {'Content-Type': 'image/png', 'Content-Length': bytes.length});
    res.end(bytes);
}

function send(res, code, json) {
    if (code === 204) {
        res.writeHead(204);
        res.end();
        return;
    }
    const text = JSON.stringify(json);
    res.writeHead(code, {'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text)});
    res.end(text);
}

/** Body fields for the log: names, and values cut short (photos are long). */
function brief(body) {
    return Object.keys(body).map((k) => {
        const v = String(body[k]);
        return `${k}=${v.length > 40 ? v.slice(0, 20) + `...(${v.length})` : v}`;
    }).join(' ');
}

function readBody(req, done) {
    const chunks = [];
    let size = 0;
    req.on('data', (c) => {
        size += c.length;
        if (size > MAX_BODY) {
            req.destroy();
            return;
        }
        chunks.push(c);
    });
    req.on('end', () => {
        const text = Buffer.concat(chunks).toString('utf8');
        const body = {};
        for (const [k, v] of new URLSearchParams(text)) body[k] = v;
        done(body);
    });
}

function handle(req, res) {
    const url = new URL(req.url, 'http://localhost');
    const started = Date.now();
    readBody(req, (body) => {
        let code = 404;
        let json = status('error', {message: 'unknown operation'});

        // Photos the app shows from ".../adjuntos/<id>_pic.png".
        const pic = /\/adjuntos\/([^/]+)_pic\.png$/.exec(url.pathname);
        if (pic && req.method === 'GET') {
            const data = state.photos[decodeURIComponent(pic[1])];
            console.log(`${req.method} ${url.pathname} -> ${data ? 200 : 404}`);
            if (!data) return send(res, 404, status('error', {message: 'no photo'}));
            return sendPng(res, Buffer.from(data, 'base64'));
        }

        // The QR code picture of the value d.
        if (req.method === 'GET' && url.pathname.endsWith('/qr_img.php')) {
            return QRCode.toBuffer(url.searchParams.get('d') || '', {type: 'png'}, (err, bytes) => {
                console.log(`GET ${url.pathname}${url.search} -> ${err ? 404 : 200}`);
                if (err) return send(res, 404, status('error', {message: String(err.message || err)}));
                sendPng(res, bytes);
            });
        }

        // Test helper: the state as JSON (photos by size).
        if (url.pathname === '/__state') {
            const photos = {};
            Object.keys(state.photos).forEach((k) => { photos[k] = state.photos[k].length; });
            console.log(`${req.method} ${url.pathname}`);
            return send(res, 200, Object.assign({}, state, {photos: photos}));
        }

        const picture = req.method === 'GET' && pictureFile(url.pathname);
        if (picture) {
            console.log(`GET ${url.pathname} -> 200`);
            return sendPng(res, fs.readFileSync(picture));
        }

        if (/(^|\/)(GET|POST)\/?$/.test(url.pathname)) {
            const q = url.searchParams;
            let handler = null;
            let name;
            if (q.has('source1')) {
                name = `${q.get('source1')}|${q.get('source2') || ''}`;
                handler = routes[name];
            } else if (q.has('source')) {
                name = q.get('source');
                handler = nodeRoutes[name];
            }
            if (handler) {
                try {
                    [code, json] = handler(body);
                } catch (e) {
                    console.error(e);
                    code = 500;
                    json = status('error', {message: String(e.message || e)});
                }
            }
        }

        const size = Array.isArray(json) ? ` [${json.length}]` : (json && json.status ? ` ${json.status}` : '');
        console.log(`${req.method} ${url.pathname}${url.search} ${brief(body)} -> ${code}${size} ${Date.now() - started}ms`);
        send(res, code, json);
    });
}

const server = http.createServer(handle);

// ---------------------------------------------------------------------------------------------
// socket.io: live chat
// ---------------------------------------------------------------------------------------------

const io = socketio(server, {serveClient: false});

io.on('connection', (socket) => {
    console.log(`socket ${socket.id} connected`);

    /** The user is on line: its sockets get the messages sent to it. */
    socket.on('enlinea', (id) => {
        if (id === undefined || id === null || String(id) === '') return;
        socket.userId = String(id);
        socket.join(`u:${socket.userId}`);
        console.log(`socket ${socket.id} enlinea ${socket.userId}`);
    });

    /** A message (message, receiver id, sender id): kept for getconversacion, and relayed with
     * the same three arguments to the receiver and back to the sender, whose screen adds its own
     * messages only from this event. */
    socket.on('mensage', (message, receiver, sender) => {
        if (typeof message !== 'string' || message.trim() === '' || receiver === undefined || receiver === null) return;
        const to = String(receiver);
        const from = String(sender !== undefined && sender !== null && sender !== '' ? sender : (socket.userId || ''));
        if (!from) return;
        if (!socket.userId) {
            socket.userId = from;
            socket.join(`u:${from}`);
        }
        state.messages.push({id: nextId('message'), idUserSender: from, idUserReceiver: to, message: message, date: now()});
        io.to(`u:${to}`).to(`u:${from}`).emit('mensage', message, to, from);
        console.log(`socket ${socket.id} mensage ${from} -> ${to} (${message.length} chars)`);
    });

    socket.on('disconnect', () => console.log(`socket ${socket.id} disconnected`));
});

server.listen(PORT, HOST, () => {
    console.log(`stand-in server on http://${HOST}:${PORT}/`);
});
