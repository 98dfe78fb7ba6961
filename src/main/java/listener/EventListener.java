// Written for the build: the wire-check order list's event listener type (ActivityOrderList keeps one; it calls no members).
package listener;

public interface EventListener {
}
