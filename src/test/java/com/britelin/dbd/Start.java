/*
 * Reads one action per line from standard input and replays each on a single Device, which `run`
 * creates, pairs with a printer and starts once. `main` runs `run` through JUnit, so the
 * Robolectric runner sets up the Android environment before any action. `act` maps the first word
 * of a line to one Device call. After every action, whether it worked or not, `run` prints the
 * screen.
 */
package com.britelin.dbd;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The start: the back-office stand-in and the app from its LAUNCHER activity under Robolectric,
 * driven by a user's actions read from standard input, one a line (see README.md). After each
 * action it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // Only the `run` method is requested, and the exit status is 0 when it passes and 1 when
        // it fails.
        org.junit.runner.Result result = new JUnitCore().run(Request.method(Start.class, "run"));
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device();
        System.out.println("back-office stand-in at " + System.getProperty("dbd.server"));
        // The printer is paired before `start`, so it is already paired when the app first
        // launches.
        device.pairPrinter("BT Printer").start();
        System.out.println(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # print nothing, not even the screen.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 3 keeps spaces in the last word, so "type edt_username a b" gives
            // ["type", "edt_username", "a b"].
            String[] w = line.split("\\s+", 3);
            try {
                act(device, w, line);
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            System.out.println(device.screen());
        }
    }

    private static void act(Device device, String[] w, String line) throws Exception {
        // This is the whole line after the action word with its inner spaces kept, so "click Save
        // order" gives "Save order".
        String rest = line.substring(w[0].length()).trim();
        switch (w[0]) {
            case "type":
                device.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "click":
                device.click(rest);
                break;
            case "longclick":
                device.longClick(rest);
                break;
            case "pick":
                device.pick(w[1], Integer.parseInt(w[2]));
                break;
            case "back":
                device.back();
                break;
            case "wait":
                // The argument is in seconds and may be a decimal, so "wait 1.5" waits 1500 ms.
                // With no argument the wait is 0.
                device.waitFor(Duration.ofMillis((long) (1000 * Double.parseDouble(w.length > 1 ? w[1] : "0"))));
                break;
            case "shot":
                device.shot(rest);
                System.out.println("saved " + rest);
                break;
            case "start":
                device.start();
                break;
            case "reinstall":
                device.reinstall();
                break;
            case "network":
                // Any word other than exactly "on" turns the network off.
                device.network(rest.equals("on"));
                break;
            case "menu":
                device.menu();
                break;
            case "sensor":
                Device.sensor();
                break;
            case "finger":
                Device.sensor().authenticationSucceeds();
                device.settle();
                break;
            case "picture":
                device.picture(new java.io.File(rest));
                break;
            case "scan":
                device.scan(rest);
                break;
            case "model":
                org.robolectric.shadows.ShadowBuild.setModel(rest);
                break;
            case "push": {
                // The two extra bars ensure three fields, and limit -1 keeps the empty ones. For
                // example, "push Hi" becomes ["Hi", "", ""].
                String[] m = (rest + "||").split("\\|", -1);
                device.push(m[0], m[1], m[2]);
                break;
            }
            case "notification":
                device.tapNotification(rest);
                break;
            case "settlement":
                device.settlement(rest);
                break;
            case "date":
                device.date(w[1], w[2]);
                break;
            case "card":
                device.answerCard(rest);
                break;
            case "printer":
                if (!rest.isEmpty()) {
                    device.pairPrinter(rest);
                }
                // Given a name, the printer is paired first. With or without a name, the printed
                // output is shown.
                System.out.println("printed:\n" + device.printed);
                break;
            default:
                // An unknown action is reported but not thrown, and the loop goes on.
                System.out.println("!! unknown action " + w[0]);
        }
    }
}
