/*
 * Holds one news item as five strings: title, heading, id, image and detail text. They are set
 * together by the five-argument constructor or one by one through setters.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class News_Model  {

    private String image;
    private String superstar_detail;
    public News_Model(){
    }

    /**
     * Arguments run title, heading, id, image, detail. Since all are strings, passing them out of
     * order compiles but stores values in the wrong fields.
     */
    public News_Model(String titel,String heading,String id,String image,String superstar_detail){
        this.titel=titel;
        this.heading=heading;
        this.id=id;
        this.image=image;
        this.superstar_detail=superstar_detail;
    }

    public String getimage() {
        return image;
    }
    public void setimage(String id){
        this.image=id;
    }

    public String getsuperstar_detail() {
        return superstar_detail;
    }
    public void setsuperstar_detail(String superstar_detail){
        this.superstar_detail=superstar_detail;
    }

    public String getID() {
        return id;
    }
    public void setID(String id){
        this.id=id;
    }

    public String gettitel() {
        return titel;
    }
    public void settitel(String titel){
        this.titel=titel;
    }

    public String getheading() {
        return heading;
    }
    public void setheading(String heading){
        this.heading=heading;
    }

    private String titel;
    private String heading;
    private String id;

}
