/*
 * Callbacks for a Poster: one delivers the nation with its capital, the other an error message,
 * and both run on the Poster's thread.
 */
package example.capitals;

public interface PosterListener
{
	public void onCapitalRequestComplete(String nation, String capital);
	public void onCapitalRequestError(String message);
}
