/*
 * Holds one team's id, name, logo, city and creation date as strings behind final getters and
 * setters in a final class. Nothing is set at construction, so each field reads null until its
 * setter runs.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */
public final class MyTeamDetail {
    public final String getId() {
        return id;
    }
    public final void setId(String id){
        this.id=id;
    }
    public final String getteamName() {
        return teamName;
    }
    public final void setteamName(String teamName){
        this.teamName=teamName;
    }
    public final String getlogo() {
        return logo;
    }
    public final void setlogo(String logo){
        this.logo=logo;
    }
    public final String getteamcity() {
        return teamcity;
    }
    public final void setteamcity(String teamcity){
        this.teamcity=teamcity;
    }
    /**
     * The creation date is plain text; no format is checked or parsed here.
     */
    public final String getteamcreatedate() {
        return teamcreatedate;
    }
    public final void setteamcreatedate(String teamcreatedate){
        this.teamcreatedate=teamcreatedate;
    }
    private String id;
    private String teamName;
    private String logo;
    private String teamcity;
    private String teamcreatedate;
    public MyTeamDetail(){
        this.id = this.id;
        this.teamName = this.teamName;
        this.logo = this.logo;
        this.teamcity = this.teamcity;
        this.teamcreatedate = this.teamcreatedate;
    }

}
