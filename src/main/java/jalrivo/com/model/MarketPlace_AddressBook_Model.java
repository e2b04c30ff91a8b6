/*
 * Carries one saved shipping address as eleven String fields, each with a plain getter and setter
 * and no checks, so any field may be null until it is set. The fields cover an id, the recipient's
 * name and mobile, two address lines, landmark, pincode, city, state, country and a flag.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */
public class MarketPlace_AddressBook_Model {

    private String addressid;
    private String name;
    private String mobile;
    /**
     * First address line. It is named address, not address1, so its accessors are getaddress and
     * setaddress.
     */
    private String address;
    private String address2;
    private String city;
    private String state;
    private String country;
    private String landmark;
    /**
     * Kept as a String and never parsed here, so leading zeros survive unchanged.
     */
    private String pincode;
    /**
     * Flag stored as text. The model defines no allowed values, so any comparison belongs to the
     * caller.
     */
    private String enble_address;

    public MarketPlace_AddressBook_Model() {
    }

    public String getaddressid() {
        return addressid;
    }

    public void setaddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getmobile() {
        return mobile;
    }

    public void setmobile(String mobile) {
        this.mobile = mobile;
    }

    public String getaddress() {
        return address;
    }

    public void setaddress(String address) {
        this.address = address;
    }

    public String getaddress2() {
        return address2;
    }

    public void setaddress2(String address2) {
        this.address2 = address2;
    }

    public String getcity() {
        return city;
    }

    public void setcity(String city) {
        this.city = city;
    }

    public String getstate() {
        return state;
    }

    public void setstate(String state) {
        this.state = state;
    }

    public String getcountry() {
        return country;
    }

    public void setcountry(String country) {
        this.country = country;
    }

    public String getlandmark() {
        return landmark;
    }

    public void setlandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getpincode() {
        return pincode;
    }

    public void setpincode(String pincode) {
        this.pincode = pincode;
    }

    public String getenble_address() {
        return enble_address;
    }

    public void setenble_address(String enble_address) {
        this.enble_address = enble_address;
    }
}
