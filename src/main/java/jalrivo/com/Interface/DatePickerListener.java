/*
 * Callback that receives a chosen date from a picker as a string.
 */
package jalrivo.com.Interface;

public interface DatePickerListener {
    void getDate(String date);
}
