/*
 * Holds one batting row of a scorecard as seven strings: batsman name, run, ball, s4, s6, sr and
 * howout. They are filled by the seven-argument constructor or by setters after the empty one.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class ScoreCardModelBatsman {

    private String batsmanname;
    private String run;
    private String ball;
    private String s4;
    private String s6;
    private String sr;
    /**
     * howout is free text and stays null until set.
     */
    private String howout;

    public ScoreCardModelBatsman(){

    }

    /**
     * Parameters map one to one onto same-named fields. All are strings, so nothing here checks or
     * derives any value from another.
     */
    public ScoreCardModelBatsman(String batsmanname, String run, String ball, String s4, String s6, String sr,String howout){
        this.batsmanname = batsmanname;
        this.run = run;
        this.ball = ball;
        this.s4 = s4;
        this.s6 = s6;
        this.sr = sr;
        this.howout = howout;

    }
    public String getbatsmanname() {
        return batsmanname;
    }
    public void setbatsmanname(String id){
        this.batsmanname=id;
    }

    public String getrun() {
        return run;
    }
    public void setrun(String id){
        this.run=id;
    }

    public String getball() {
        return ball;
    }
    public void setball(String id){
        this.ball=id;
    }

    public String gets4() {
        return s4;
    }
    public void sets4(String id){
        this.s4=id;
    }

    public String gets6() {
        return s6;
    }
    public void sets6(String id){
        this.s6=id;
    }
    public String getsr() {
        return sr;
    }
    public void setsr(String id){
        this.sr=id;
    }
    public String gethowout() {
        return howout;
    }
    public void sethowout(String id){
        this.howout=id;
    }


}
