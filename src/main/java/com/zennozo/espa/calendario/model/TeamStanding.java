/*
 * Holds one team's table row as plain text, with every field starting as an empty string, so a
 * field whose setter was never called reads as "" rather than null.
 */
package com.zennozo.espa.calendario.model;

public class TeamStanding
{

    /**
     * Setters store the text as given, with no parsing or checks, so numbers such as points and
     * goals stay strings; only the code can be read back here.
     */
    private String id = "";
    private String teamName = "";
    private String code = "";
    private String played = "";
    private String win = "";
    private String draw = "";
    private String lost = "";
    private String goalsFor = "";
    private String goalsAgainst = "";
    private String points = "";

    public String getCode() {
        return code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setGoalsFor(String goalsFor) {
        this.goalsFor = goalsFor;
    }

    public void setGoalsAgainst(String goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
