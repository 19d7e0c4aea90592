package errors;

/** Stand-in for a GMA internal request error. */
public class RequestError {
}
