/*
 * Holds one bowling row of a scorecard as six strings: bowlername, over, run, midden, wicket and
 * er. They are set by the six-argument constructor or by setters.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class ScoreCardModelBowler {


    private String bowlername;
    private String over;
    private String run;
    private String midden;
    private String wicket;
    private String er;

    /**
     * Every field reads null until it is set.
     */
    public ScoreCardModelBowler(){

    }

    /**
     * Values are stored exactly as passed, with no parsing, so an over value is kept as written
     * and nothing is derived from it.
     */
    public ScoreCardModelBowler(String bowlername, String over, String run, String midden, String wicket, String er){
        this.bowlername = bowlername;
        this.over = over;
        this.run = run;
        this.midden = midden;
        this.wicket = wicket;
        this.er = er;

    }
    public String getbowlername() {
        return bowlername;
    }
    public void setbowlername(String id){
        this.bowlername =id;
    }

    public String getover() {
        return over;
    }
    public void setover(String id){
        this.over=id;
    }

    public String getrun() {
        return run;
    }
    public void setrun(String id){
        this.run=id;
    }
    public void setmidden(String id){
        this.midden=id;
    }

    public String getmidden() {
        return midden;
    }

    public void setwicket(String id){
        this.wicket=id;
    }
    public String getwicket() {
        return wicket;
    }

    public void seter(String id){
        this.er=id;
    }
    public String geter() {
        return er;
    }
}
