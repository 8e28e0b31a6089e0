package com.aldelia.RacerSuperbikes;

import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android would and plays the script named by -Dplay, one action a line:
 * tap X Y, down X Y, move X Y, up X Y, wait S, back, pause, resume, show, prefs.
 * Run it with: mvn -q test -Dtest=PlayLauncher -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLauncher {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		Player player = new Player();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (word[0]) {
			case "tap": player.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
			case "down": player.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
			case "move": player.touch(MotionEvent.ACTION_MOVE, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
			case "up": player.touch(MotionEvent.ACTION_UP, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
			case "wait": player.waitSeconds(Float.parseFloat(word[1])); break;
			case "back": player.back(); break;
			case "pause": player.controller.pause(); break;
			case "resume": player.controller.resume(); break;
			case "show": System.out.print(player.show()); break;
			case "prefs": System.out.print(player.prefs()); break;
			default: System.out.println("unknown action: " + word[0]);
			}
		}
	}
}
