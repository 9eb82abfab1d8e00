/*
 * Declares a listener callback that receives an event's info together with its data.
 */
package unnamed;

public interface EventHandler extends BaseListener {
    void dispatch(EventInfo eventInfo, EventData eventData);
}
