/*
 * Describes one subscriber class, its subscriber methods and a parent description.
 */
package unnamed;

public interface EventSubscriberInfo {
    EventSubscriberInfo getSuperSubscriberInfo();

    Class<?> getSubscriberClass();

    org.greenrobot.eventbus.SubscriberMethod[] getSubscriberMethods();
}
