/*
 * Holds one gallery item as four strings: title, id, image and a total-image value. They are
 * filled together by the four-argument constructor or singly through setters after the empty one.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */

public class Gallery_Model  {

    private String image;
    private String totalimage;
    public Gallery_Model(){
    }

    /**
     * id is stored in imgid and superstar_detail in totalimage; getID and getsuperstar_detail read
     * them back.
     */
    public Gallery_Model(String titel,String id,String image,String superstar_detail){
        this.titel=titel;
        this.imgid=id;
        this.image=image;
        this.totalimage=superstar_detail;
    }

    public String getimage() {
        return image;
    }
    public void setimage(String id){
        this.image=id;
    }

    public String getsuperstar_detail() {
        return totalimage;
    }
    public void setsuperstar_detail(String superstar_detail){
        this.totalimage=superstar_detail;
    }

    public String getID() {
        return imgid;
    }
    public void setID(String id){
        this.imgid=id;
    }

    public String gettitel() {
        return titel;
    }
    public void settitel(String titel){
        this.titel=titel;
    }
    private String titel;
    private String imgid;

}
