/*
 * Holds one match record in twenty string fields: the two team names, score details and pictures,
 * winner, toss winner, match id, three ids, a match count, each team's score and overs, ground and
 * date. The nineteen-argument constructor fills every field except matchess, which only
 * setmatchess writes. The empty constructor leaves every field null for setters to fill.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class MatchModel {

    private String team1;
    private String team2;
    private String scoredetail1;
    private String scoredetail2;
    private String picture;
    private String picture2;
    private String winner;
    private String toswinner;
    private String matchid;
    private String Aid;
    private String Bid;
    private String Cid;
    private String matchcounting;
    /**
     * Scores and overs are stored as text for each side, and the model does no arithmetic, so any
     * comparison or total must parse them first.
     */
    private String teama_score;
    private String teamb_score;
    private String ground;
    /**
     * The date is kept as a string; the model does not parse or validate its format.
     */
    private String match_date;
    private String matchess;
    private String teama_over;
    private String teamb_over;

    public MatchModel(){

    }

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments swapped in this long
     * list. teamimage1 and teamimage2 land in picture and picture2, and toss_winner lands in
     * toswinner.
     */
    public MatchModel(String team1, String team2, String scoredetail1, String scoredetail2, String teamimage1, String teamimage2, String winner, String toss_winner, String matchid, String aid, String bid,String cid, String matchcounting,String teama_score,String teamb_score,String ground,String match_date,String teama_over,String teamb_over){
        this.team1=team1;
        this.team2=team2;
        this.scoredetail1=scoredetail1;
        this.scoredetail2=scoredetail2;
        this.picture=teamimage1;
        this.picture2=teamimage2;
        this.winner=winner;
        this.toswinner=toss_winner;
        this.matchid=matchid;
        // Aid, Bid and Cid are assigned without this. because Java names are case-sensitive, so
        // the capitalised fields are distinct from the lower-case parameters.
        Aid=aid;
        Bid=bid;
        Cid=cid;
        this.matchcounting=matchcounting;
        this.teama_score=teama_score;
        this.teamb_score=teamb_score;
        this.ground=ground;
        this.match_date=match_date;
        this.teama_over=teama_over;
        this.teamb_over=teamb_over;
    }

    public String getteam1() {
        return team1;
    }
    public void setteam1(String id){
        this.team1=id;
    }

    public String getteam2() {
        return team2;
    }
    public void setteam2(String id){
        this.team2=id;
    }

    public String getmatch_date() {
        return match_date;
    }
    public void setmatch_date(String id){
        this.match_date=id;
    }

    public String getscoredetail1() {
        return scoredetail1;
    }
    public void setscoredetail1(String id){
        this.scoredetail1=id;
    }

    public String getscoredetail2() {
        return scoredetail2;
    }
    public void setscoredetail2(String id){
        this.scoredetail2=id;
    }

    public String getpicture() {
        return picture;
    }
    public void setpicture(String id){
        this.picture=id;
    }

    public String getpicture2() {
        return picture2;
    }
    public void setpicture2(String id){
        this.picture2=id;
    }

    public String getwinner() {
        return winner;
    }
    public void setwinner(String id){
        this.winner=id;
    }

    public String gettoswinner() {
        return toswinner;
    }
    public void settoswinner(String id){
        this.toswinner=id;
    }


    public String getmatchid() {
        return matchid;
    }
    public void setmatchid(String id){
        this.matchid=id;
    }

    public String getAid() {
        return Aid;
    }
    public void setAid(String id){
        this.Aid=id;
    }

    public String getBid() {
        return Bid;
    }
    public void setBid(String id){
        this.Bid=id;
    }
    public String getground() {
        return ground;
    }
    public void setground(String id){
        this.ground=id;
    }
    public String getmatchcounting() {
        return matchcounting;
    }
    public void setmatchcounting(String id){
        this.matchcounting=id;
    }
    /**
     * matchess gets a value only through its setter, because the constructor never assigns it.
     */
    public String getmatchess() {
        return matchess;
    }
    public void setmatchess(String id){
        this.matchess=id;
    }

    public String getteama_score() {
        return teama_score;
    }
    public void setteama_score(String id){
        this.teama_score=id;
    }
    public String getteama_over() {
        return teama_over;
    }
    public void setteama_over(String id){
        this.teama_over=id;
    }
    public String getteamb_over() {
        return teamb_over;
    }
    public void setteamb_over(String id){
        this.teamb_over=id;
    }
    public String getteamb_score() {
        return teamb_score;
    }
    public void setteamb_score(String id){
        this.teamb_score=id;
    }
}
