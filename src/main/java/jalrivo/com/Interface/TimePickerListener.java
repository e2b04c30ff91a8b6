/*
 * Callback that receives a chosen time from a picker as a string.
 */
package jalrivo.com.Interface;

public interface TimePickerListener {
    void getTime(String time);
}
