package results;

/** Stand-in for a GMA internal result. */
public class Result {
}
