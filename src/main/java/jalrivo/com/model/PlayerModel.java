/*
 * Holds a player's id, name and picture as strings, plus a selection flag that callers toggle
 * through setSelected.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class PlayerModel {
    private String playerid;
    private String playername;
    private String playerpic;
    /**
     * The flag starts false under both constructors, since neither assigns it, so a new player
     * stays unselected until setSelected(true) runs.
     */
    private boolean isSelected;

    public PlayerModel(){

    }

    public PlayerModel(String playerid, String playername, String playerpic){
        this.playerid=playerid;
        this.playername=playername;
        this.playerpic=playerpic;
    }

    public String getplayerid() {
        return playerid;
    }
    public void setplayerid(String id){
        this.playerid=id;
    }

    public String getplayername() {
        return playername;
    }
    public void setplayername(String id){
        this.playername=id;
    }

    public String getplayerpic() {
        return playerpic;
    }
    public void setplayerpic(String id){
        this.playerpic=id;
    }
    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
