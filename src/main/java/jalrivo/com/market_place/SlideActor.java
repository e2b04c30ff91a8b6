package jalrivo.com.market_place;

/**
 * One image of a product's slider.
 */
public class SlideActor {
}
