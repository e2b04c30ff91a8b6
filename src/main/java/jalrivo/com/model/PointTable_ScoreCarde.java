/*
 * Holds one points-table row for a team: its name plus six more strings for the team_p, team_w,
 * team_l, team_nr, team_pts and team_nrr columns. They are set by the seven-argument constructor
 * or by setters.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class PointTable_ScoreCarde {

    /**
     * Every column, numeric or not, is a string, so this class neither sums nor sorts; whoever
     * ranks rows must parse team_pts and team_nrr first.
     */
    private String team;
    private String team_p;
    private String team_w;
    private String team_l;
    private String team_nr;
    private String team_pts;
    private String team_nrr;
    public PointTable_ScoreCarde(){

    }

    /**
     * Arguments follow the field order, and each lands in the field of the same name.
     */
    public PointTable_ScoreCarde(String team, String team_p, String team_w, String team_l, String team_nr, String team_pts, String team_nrr){
        this.team = team;
        this.team_p = team_p;
        this.team_w = team_w;
        this.team_l = team_l;
        this.team_nr = team_nr;
        this.team_pts = team_pts;
        this.team_nrr = team_nrr;

    }
    public String getteam() {
        return team;
    }
    public void setteam(String id){
        this.team=id;
    }

    public String getteam_p() {
        return team_p;
    }
    public void setteam_p(String id){
        this.team_p=id;
    }

    public String getteam_w() {
        return team_w;
    }
    public void setteam_w(String id){
        this.team_w=id;
    }

    public String getteam_l() {
        return team_l;
    }
    public void setteam_l(String id){
        this.team_l=id;
    }

    public String getteam_nr() {
        return team_nr;
    }
    public void setteam_nr(String id){
        this.team_nr=id;
    }
    public String getteam_pts() {
        return team_pts;
    }
    public void setteam_pts(String id){
        this.team_pts=id;
    }


    public String getteam_nrr() {
        return team_nrr;
    }
    public void setteam_nrr(String id){
        this.team_nrr=id;
    }
}
