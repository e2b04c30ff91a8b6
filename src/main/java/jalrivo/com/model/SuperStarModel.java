/*
 * Holds a name, a designation, an image reference and a detail text for one person, all Strings
 * that start null.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */
public class SuperStarModel {

    private String superstar_name;
    private String superstar_desigation;
    private String superstar_image;
    /**
     * Has a setter but no getter in this class, so the detail text can be stored but not read back
     * through this model.
     */
    private String superstar_detail;

    public SuperStarModel() {
    }

    public String getsuperstar_name() {
        return superstar_name;
    }

    public void setsuperstar_name(String superstar_name) {
        this.superstar_name = superstar_name;
    }

    public String getsuperstar_desigation() {
        return superstar_desigation;
    }

    public void setsuperstar_desigation(String superstar_desigation) {
        this.superstar_desigation = superstar_desigation;
    }

    public String getsuperstar_image() {
        return superstar_image;
    }

    public void setsuperstar_image(String superstar_image) {
        this.superstar_image = superstar_image;
    }

    public void setsuperstar_detail(String superstar_detail) {
        this.superstar_detail = superstar_detail;
    }
}
