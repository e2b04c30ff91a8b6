/*
 * Holds one batsman's summary row as six strings: name, run, match, inning, other and team name.
 * They are filled by the six-argument constructor or by setters.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class StatusModelBatsman {

    private String batsmanname;
    private String run;
    private String match;
    private String inning;
    private String other;
    /**
     * Null until set, like every field after the empty constructor.
     */
    private String teamanme;

    public StatusModelBatsman(){

    }

    /**
     * Team name comes last in the argument list. Because all arguments are strings, the compiler
     * does not check their order.
     */
    public StatusModelBatsman(String batsmanname, String run, String match, String inning, String other, String teamanme){
        this.batsmanname = batsmanname;
        this.run = run;
        this.match = match;
        this.inning = inning;
        this.other = other;
        this.teamanme = teamanme;


    }
    public String getbatsmanname() {
        return batsmanname;
    }
    public void setbatsmanname(String id){
        this.batsmanname=id;
    }

    public String getteamanme() {
        return teamanme;
    }
    public void setteamanme(String id){
        this.teamanme=id;
    }

    public String getrun() {
        return run;
    }
    public void setrun(String id){
        this.run=id;
    }

    public String getmatch() {
        return match;
    }
    public void setmatch(String id){
        this.match=id;
    }

    public String getinning() {
        return inning;
    }
    public void setinning(String id){
        this.inning=id;
    }

    public String getother() {
        return other;
    }
    public void setother(String id){
        this.other=id;
    }
}
