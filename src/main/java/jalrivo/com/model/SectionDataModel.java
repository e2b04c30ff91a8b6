/*
 * Groups a header title, a type string and an id with the SingleItemModel items listed under that
 * header.
 */
package jalrivo.com.model;

import java.util.ArrayList;

/**
 * This is a model class. using for Model view
 */
public class SectionDataModel {

    private String headerTitle;
    private String headerType;
    private String ID;

    public SectionDataModel() {
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getheaderType() {
        return headerType;
    }

    public void setheaderType(String headerType) {
        this.headerType = headerType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Final and created with each instance, so there is no setter. The list starts empty and is
     * never null, and callers add items through the list that the getter returns.
     */
    private final ArrayList<SingleItemModel> allItemsInSection = new ArrayList<>();

    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }
}
