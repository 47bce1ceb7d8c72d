package garteto;

// Stand-in for the ads SDK's video controller, kept by VideoControllerProxy.
public interface VideoController {
}
