/*
 * Groups one over's label and text with the list of Over_BallItem entries under it, as a section
 * header and its children.
 */
package jalrivo.com.model;

import java.util.ArrayList;

/**
 * This is a model class. using for Model view
 */

public class Over_Counting {


    private String over;
    private String overtext;
    private ArrayList<Over_BallItem> allItemsInSection;

    /**
     * After this constructor the list is null, not empty, so readers must check it before
     * iterating.
     */
    public Over_Counting(){

    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through getAllItemsInSection.
     */
    public Over_Counting(String over, String overtext, ArrayList<Over_BallItem> allItemsInSection){
        this.over=over ;
        this.overtext=overtext;
        this.allItemsInSection= allItemsInSection;
    }

    public String getover() {
        return over;
    }
    public void setover(String over){
        this.over=over;
    }

    public String getovertext() {
        return overtext;
    }
    public void setovertext(String overtext){
        this.overtext=overtext;
    }
    public ArrayList<Over_BallItem> getAllItemsInSection() {
        return allItemsInSection;
    }
    public void setAllItemsInSection(ArrayList<Over_BallItem> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

}
