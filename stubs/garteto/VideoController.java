// Stand-in for the ads SDK's video controller, kept by VideoControllerProxy.
package garteto;

public interface VideoController {
}
