/*
 * Callback receiving a clicked item as an Object and its position.
 */
package jalrivo.com.Interface;

public interface OnItemClickListener {

    void onClick(Object object, int position);

}
