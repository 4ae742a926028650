/*
 * The start command's driver: starts the game on the GameHost stand-in and reads steps from
 * standard input, one a line (tap X Y, back, wait SECONDS, pause, resume, quit); after each step
 * it prints the screen now showing.
 */
package com.privelia.sugar.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GameConsole {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(GameConsole.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        GameHost host = GameHost.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!host.isFinished() && (line = in.readLine()) != null) {
            String[] step = line.trim().split("\\s+");
            if (step[0].equals("tap")) {
                host.tap(Float.parseFloat(step[1]), Float.parseFloat(step[2]));
            } else if (step[0].equals("back")) {
                host.back();
            } else if (step[0].equals("wait")) {
                host.waitFor(Float.parseFloat(step[1]));
            } else if (step[0].equals("pause")) {
                host.pause();
            } else if (step[0].equals("resume")) {
                host.resume();
            } else if (step[0].equals("quit")) {
                host.quit();
                break;
            } else if (!step[0].isEmpty()) {
                System.out.println("unknown step: " + line);
                continue;
            }
            System.out.println(host.status());
        }
        host.quit();
    }
}
