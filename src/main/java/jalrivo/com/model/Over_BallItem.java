/*
 * Pairs one ball's over-by-ball marker with its description text, both strings, for use as an item
 * inside an Over_Counting section.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class Over_BallItem {


    private String over_by_ball;
    private String  over_ball_text;
    public Over_BallItem(){

    }

    /**
     * After the empty constructor, either field left unset reads null.
     */
    public Over_BallItem(String over_by_ball, String  over_ball_text){
        this.over_by_ball = over_by_ball;
        this.over_ball_text = over_ball_text;
    }

    public String getover_by_ball() {
        return over_by_ball;
    }
    public void setover_by_ball(String over_by_ball){
        this.over_by_ball =  over_by_ball;
    }
    public String getover_ball_text() {
        return  over_ball_text;
    }
    public void setover_ball_text(String  over_ball_text){
        this.over_ball_text =   over_ball_text;
    }


}
