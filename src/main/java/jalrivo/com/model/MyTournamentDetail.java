/*
 * Holds one tournament's twelve string properties: id, bowl type, name, start and end dates, city,
 * ground, banner, user image, organizer, organizer number and description. Each sits behind a
 * final getter and setter in a final class. The no-argument constructor is the only one, so a
 * record is built empty and filled field by field, and any field never set reads null.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */
public final class MyTournamentDetail {

    public final String getId() {
        return id;
    }
    public final void setId(String id){
        this.id=id;
    }

    public final String getorganizer() {
        return organizer;
    }
    public final void setorganizer(String organizer){
        this.organizer=organizer;
    }

    public final String getbowltype() {
        return bowltype;
    }
    public final void setbowltype(String bowltype){
        this.bowltype=bowltype;
    }

    public final String getdescription() {
        return description;
    }
    public final void setdescription(String description){
        this.description=description;
    }

    /**
     * The organizer number is kept as text, so leading zeros or a plus sign survive as written,
     * and no format is enforced.
     */
    public final String getorganizer_number() {
        return organizer_number;
    }
    public final void setorganizer_number(String organizer_number){
        this.organizer_number=organizer_number;
    }
    public final String getTournamentName() {
        return tournamentName;
    }
    public final void setTournamentName(String tournamentName){
        this.tournamentName=tournamentName;
    }
    /**
     * Start and end dates are independent strings; nothing here checks that the end follows the
     * start or that either parses as a date.
     */
    public final String getStartDate() {
        return startDate;
    }
    public final void setStartDate(String startDate){
        this.startDate=startDate;
    }
    public final String getEndDate() {
        return endDate;
    }
    public final void setEndDate(String endDate){
        this.endDate=endDate;
    }
    public final String getBanner() {
        return banner;
    }
    public final void setBanner(String banner){
        this.banner=banner;
    }
    public final String getUserImg() {
        return userImg;
    }
    public final void setUserImg(String userImg){
        this.userImg=userImg;
    }
    public final String getGround() {
        return ground;
    }
    public final void setGround(String ground){
        this.ground=ground;
    }
    public final String getCity() {
        return city;
    }
    public final void setCity(String city){
        this.city=city;
    }
    private String id;
    private String bowltype;
    private String tournamentName;
    private String startDate;
    private String endDate;
    private String city;
    private String ground;
    private String banner;
    private String userImg;
    private String organizer;
    private String organizer_number;
    private String description;

    public MyTournamentDetail(){
        this.id = this.id;
        this.tournamentName = this.tournamentName;
        this.startDate = this.startDate;
        this.endDate = this.endDate;
        this.city = this.city;
        this.ground = this.ground;
        this.banner = this.banner;
        this.userImg = this.userImg;
        this.organizer=this.organizer;
        this.organizer_number=this.organizer_number;
        this.description=this.description;
    }

}
