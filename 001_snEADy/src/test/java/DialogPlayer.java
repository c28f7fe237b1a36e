import de.mimedor.snEADy.player.GameInfo;
import de.mimedor.snEADy.player.LevelInfo;
import de.mimedor.snEADy.player.OwnSnakeInfo;
import de.mimedor.snEADy.player.Player;
import de.mimedor.snEADy.player.SnakeInfo;

/**
 * A player without a package, as the Player dialog lists them from the top of player/. It greets
 * on the debug monitor.
 */
public class DialogPlayer extends Player {
	public DialogPlayer() {
		setName("Dialog Player");
	}

	protected void calculate(GameInfo g, LevelInfo l, SnakeInfo[] s, OwnSnakeInfo o) {
		say(o, "hello");
	}
}
