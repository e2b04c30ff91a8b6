/*
 * Holds one leaderboard row as plain Strings: a player name, an image reference and five generic
 * values, data1 to data5. Every field starts null and changes only through its setter, with no
 * checks or conversion.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */
public class LeaderBoard_Model {

    private String player_name;
    private String Playerimage;
    /**
     * These generic slots get no meaning or order from the model, so the code that fills them and
     * the code that shows them must agree on what each one holds.
     */
    private String data1;
    private String data2;
    private String data3;
    private String data4;
    private String data5;

    public LeaderBoard_Model() {
    }

    public String getplayer_name() {
        return player_name;
    }

    public void setplayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getPlayerimage() {
        return Playerimage;
    }

    public void setPlayerimage(String Playerimage) {
        this.Playerimage = Playerimage;
    }

    public String getdata1() {
        return data1;
    }

    public void setdata1(String data1) {
        this.data1 = data1;
    }

    public String getdata2() {
        return data2;
    }

    public void setdata2(String data2) {
        this.data2 = data2;
    }

    public String getdata3() {
        return data3;
    }

    public void setdata3(String data3) {
        this.data3 = data3;
    }

    public String getdata4() {
        return data4;
    }

    public void setdata4(String data4) {
        this.data4 = data4;
    }

    public String getdata5() {
        return data5;
    }

    public void setdata5(String data5) {
        this.data5 = data5;
    }
}
