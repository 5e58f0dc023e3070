/* The stand-in's route type (see StandInServer): answers one request with a JSON value or raw bytes. */
package standin;

public interface Route {
	Object handle(StandInServer.Req req) throws Exception;
}
