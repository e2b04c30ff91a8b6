/*
 * Declares ReadMe, a public class with no fields, methods or behaviour.
 */
package jalrivo.com.scorecard;

public class ReadMe {
}
