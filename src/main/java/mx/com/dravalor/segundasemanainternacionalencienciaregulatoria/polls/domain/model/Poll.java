package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The poll open for the user: its id, its text and the questions to rate from 1 to 5.
 */
public class Poll {

    private String id;
    @SerializedName(value = "contenido")
    private String content;
    @SerializedName(value = "preguntas")
    private List<QuestionsBean> questions;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    @Override
    public String toString() {
        return "Poll{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", questions=" + (questions == null ? 0 : questions.size()) +
                '}';
    }

    /**
     * One question of the poll; its id goes back with the answer.
     */
    public static class QuestionsBean {

        private String id;
        @SerializedName(value = "contenido")
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
