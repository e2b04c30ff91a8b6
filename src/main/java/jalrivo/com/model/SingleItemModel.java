/*
 * Fixes one item's six String values at construction. There are no getters or setters, so nothing
 * in this class reads or changes them after the constructor.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */
public class SingleItemModel {

    private String id;
    private String name;
    private String type;
    private String image;
    private String price;
    private String code;

    public SingleItemModel(String id, String name, String type, String image, String price, String code) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.image = image;
        this.price = price;
        this.code = code;
    }
}
