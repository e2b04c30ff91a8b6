/*
 * Holds one branch record as six string properties: id, branch name, logo, address, email id and
 * phone. Each is reached through a final getter and setter, and the class itself is final, so it
 * cannot be subclassed.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */
public final class CCABranchesModel {
    /**
     * Getters return the stored reference as is, so an unset field comes back to the caller as
     * null.
     */
    public final String getId() {
        return id;
    }
    public final void setId(String id){
        this.id=id;
    }
    public final String getbranchname() {
        return branchname;
    }
    public final void setbranchname(String branchname){
        this.branchname=branchname;
    }
    public final String getlogo() {
        return logo;
    }
    public final void setlogo(String logo){
        this.logo=logo;
    }
    public final String getbranchaddress() {
        return branchaddress;
    }
    public final void setbranchaddress(String branchaddress){
        this.branchaddress=branchaddress;
    }
    public final String getemailid() {
        return emailid;
    }
    public final void setemailid(String emailid){
        this.emailid=emailid;
    }
    public final String getphone() {
        return phone;
    }
    public final void setphone(String phone){
        this.phone=phone;
    }
    /**
     * Each field read through a getter is null after construction and gets a value only through
     * its setter; nothing here checks or trims values.
     */
    private String id;
    private String branchname;
    private String logo;
    private String branchaddress;
    private String emailid;
    private String phone;
    private String imagebranch;
    public CCABranchesModel(){
        this.id = this.id;
        this.branchname = this.branchname;
        this.logo = this.logo;
        this.branchaddress = this.branchaddress;
        this.emailid = this.emailid;
        this.phone = this.phone;
        this.imagebranch=this.imagebranch;
    }

}
