/*
 * Holds four text answers of the poll form: city, audience type, interest area and participant
 * type. Callers fill it through the setters, then call checkHasEmpty before sending it. It
 * implements Serializable, and SendPollData.RequestValues carries it to the repository.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models;

import java.io.Serializable;

public class FormData implements Serializable {

    private String city;

    private String audienceType;

    private String interestArea;

    private String participantType;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAudienceType() {
        return audienceType;
    }

    public void setAudienceType(String audienceType) {
        this.audienceType = audienceType;
    }

    public String getInterestArea() {
        return interestArea;
    }

    public void setInterestArea(String interestArea) {
        this.interestArea = interestArea;
    }

    public String getParticipantType() {
        return participantType;
    }

    public void setParticipantType(String participantType) {
        this.participantType = participantType;
    }

    /**
     * Returns true as soon as any of the four fields is an empty string. Every field must have
     * been set first, because calling isEmpty on a null field throws NullPointerException instead
     * of returning true.
     */
    public boolean checkHasEmpty() {
        return city.isEmpty() ||
                audienceType.isEmpty() ||
                interestArea.isEmpty() ||
                participantType.isEmpty();
    }

    /**
     * Prints every field, including unset ones, which appear as 'null'.
     */
    @Override
    public String toString() {
        return "FormData{" +
                "city='" + city + '\'' +
                ", audiencyType='" + audienceType + '\'' +
                ", interestArea='" + interestArea + '\'' +
                ", participantType='" + participantType + '\'' +
                '}';
    }
}
