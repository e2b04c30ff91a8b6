/*
 * Groups a list of PointTable_ScoreCarde rows under a group name, forming one section of a points
 * table.
 */
package jalrivo.com.model;

import java.util.ArrayList;

/**
 * This is a model class. using for Model view
 */

public class PonttabelGroup {

    /**
     * Null until setAllItemsInSection runs, since no constructor fills it; the list is held by
     * reference, not copied.
     */
    private ArrayList<PointTable_ScoreCarde> allItemsInSection;
    private String gruopname;

    public PonttabelGroup(){

    }

    public PonttabelGroup(String titel, String gruopname){
        this.gruopname=gruopname;

    }

    public String getgruopname() {
        return gruopname;
    }
    public void setgruopname(String gruopname){
        this.gruopname=gruopname;
    }
    public ArrayList<PointTable_ScoreCarde> getAllItemsInSection() {
        return allItemsInSection;
    }
    public void setAllItemsInSection(ArrayList<PointTable_ScoreCarde> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

}
