/*
 * Carries one order-history row of eight strings: order id, product image, product name, order
 * date, delivery status, quantity, amount and payment status. They are filled by the
 * eight-argument constructor or by setters after the empty one.
 */
package jalrivo.com.model;

/**
 * This is a model class. using for Model view
 */
public class MarketPlace_OrderHistoryModel {

    private String ProductImage;

    private String ProductName;

    private String orderdate;

    private String deliverystatus;

    /**
     * Quantity is kept as text, so a caller that needs a number must parse it and handle a null or
     * non-numeric value itself.
     */
    private String productQuantity;

    /**
     * The amount is likewise a string, so no currency, rounding or sign rule is applied here.
     */
    private String orderammount;
    private String paymentstaus;
    private String order_id;

    public MarketPlace_OrderHistoryModel(){

    }

    /**
     * Argument order differs from field declaration order: order_id comes first, then image, name,
     * date, delivery status, quantity, amount and payment status. Because all are strings, swapped
     * arguments compile without error.
     */
    public MarketPlace_OrderHistoryModel(String order_id,String productImage,String productName,String orderdate,String deliverystatus,String productQuantity,String orderammount,String paymentstaus){
        this.order_id=order_id;
        this.ProductImage=productImage;
        this.ProductName=productName;
        this.orderdate=orderdate;
        this.deliverystatus=deliverystatus;
        this.productQuantity=productQuantity;
        this.orderammount=orderammount;
        this.paymentstaus=paymentstaus;
    }

    public String getorder_id() {
        return order_id;
    }
    public void setorder_id(String order_id){
        this.order_id=order_id;
    }

    public String getpaymentstaus() {
        return paymentstaus;
    }
    public void setpaymentstaus(String paymentstaus){
        this.paymentstaus=paymentstaus;
    }

    public String getProductImage() {
        return ProductImage;
    }
    public void setProductImage(String ProductImage){
        this.ProductImage=ProductImage;
    }

    public String getProductName() {
        return ProductName;
    }
    public void setProductName(String ProductName){
        this.ProductName=ProductName;
    }

    public String getorderdate() {
        return orderdate;
    }
    public void setorderdate(String orderdate){
        this.orderdate=orderdate;
    }

    public String getdeliverystatus() {
        return deliverystatus;
    }
    public void setdeliverystatus(String deliverystatus){
        this.deliverystatus=deliverystatus;
    }

    public String getproductQuantity() {
        return productQuantity;
    }
    public void setproductQuantity(String productQuantity){
        this.productQuantity=productQuantity;
    }

    public String getorderammount() {
        return orderammount;
    }
    public void setorderammount(String orderammount){
        this.orderammount=orderammount;
    }

}
