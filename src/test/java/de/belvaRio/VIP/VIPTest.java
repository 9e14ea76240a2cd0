package de.belvaRio.VIP;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import standin.PermissionsEx;
import standin.UpdateSite;

/** Each job of the plug-in, driven through the stand-in server as a user drives it from the console. */
class VIPTest {
    /**
     * The chat prefix as players and the console receive it, with the & codes of messages.yml key
     * 1 turned into §; the first-start test reads the raw '&7[&2VIP&7] ' form from the file.
     */
    private static final String PREFIX = "§7[§2VIP§7] ";

    /**
     * JUnit gives each test a new empty folder, so every server starts with no plugins/VIP files
     * and VIP writes its defaults again.
     */
    @TempDir
    File folder;
    /**
     * Kept so stop() can restore the real standard output.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private PermissionsEx permissionsEx;
    private HttpServer site;
    private VIP vip;
    private String version;

    @BeforeEach
    void start() throws Exception {
        // Must come before the server is made, so messages printed while enabling, such as the
        // permissions-plugin notice, land in out; autoflush makes each println visible to run() at
        // once.
        System.setOut(new PrintStream(out, true, UTF_8));
        server = new Server(folder);
        // PermissionsEx is enabled before VIP, so VIP finds it while enabling; the bare server in
        // the first test lacks it and shows the other outcome.
        permissionsEx = PermissionsEx.enable(server);
        vip = (VIP) server.loadPlugin();
        version = vip.getDescription().getVersion();
        // serve points http.proxyHost and http.proxyPort at the new site, so VIP's version check
        // reaches it; serving VIP's own version makes the check report that all is well.
        site = UpdateSite.serve(version);
    }

    @AfterEach
    void stop() {
        // Stops the server as a console stop would; the bare server of the first test is never
        // stopped.
        server.handle("stop");
        site.stop(0);
        System.setOut(console);
    }

    /** Runs the console lines; gives all that was printed since the last call. */
    private String run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        // Reading and resetting together means the next call sees only output printed after this
        // one; run() with no lines just drains what start() printed.
        String printed = out.toString(UTF_8);
        out.reset();
        return printed;
    }

    private Path file(String name) {
        // The data folder is plugins/ plus the plug-in name, as Server.enablePlugin builds it
        // under the temp folder.
        return folder.toPath().resolve("plugins/VIP/" + name);
    }

    private YamlConfiguration memory() {
        // Loads the file again on each call, so it shows what VIP has saved by then; tests call it
        // again after more commands instead of reusing an older copy.
        return YamlConfiguration.loadConfiguration(file("memory.yml").toFile());
    }

    private void edit(String name, String regex, String replacement) throws IOException {
        // regex and replacement follow String.replaceAll, so $ and \ in the replacement are
        // special; a regex that matches nothing leaves the file unchanged and the test runs on the
        // defaults.
        Files.writeString(file(name), Files.readString(file(name)).replaceAll(regex, replacement));
    }

    @Test
    void firstStartWritesTheFilesAndFindsThePermissionsPlugin() throws Exception {
        // run() with no lines returns what enabling printed during start().
        assertTrue(run().contains("[VIP] PermissionsEx was founded."));
        assertEquals("VIP", YamlConfiguration.loadConfiguration(file("config.yml").toFile()).getString("VIP GroupName"));
        assertEquals("&7[&2VIP&7] ", YamlConfiguration.loadConfiguration(file("messages.yml").toFile()).getString("1"));
        assertTrue(memory().getKeys(false).containsAll(List.of("Codes", "VIPs", "VIPs_forever")));

        // A second Server makes itself Bukkit.server; with no PermissionsEx, VIP reports no
        // permission system and ends up not enabled, so the server answers vip list with Unknown
        // command.
        Server bare = new Server(new File(folder, "bare"));
        bare.loadPlugin();
        assertTrue(run().contains("[VIP] No supported permissions system found."));
        bare.handle("vip list");
        assertEquals("Unknown command", run().trim());
    }

    @Test
    void vipAloneOrWithWrongArgumentsAnswersWrongArgumentsAndHelpListsTheCommands() {
        run();
        // Each line has a wrong count or form of arguments for its subcommand; the line itself is
        // the message if the assertion fails.
        for (String line : new String[] {"vip", "vip add", "vip remove", "vip list x", "vip remaining a b", "vip gencode x", "vip removecode", "vip listcode x"}) {
            assertEquals(PREFIX + "§cWrong arguments! Type: §4/vip help§c!", run(line).trim(), line);
        }
        String help = run("vip help");
        assertTrue(help.contains("[=====] VIP - Commands [=====]") && help.contains("/vip code <VIP-code>"));
    }

    @Test
    void reloadTakesEditedConfigAndMessagesAndNeedsPermission() throws Exception {
        // Edits the saved files behind the running plug-in; only vip reload makes it see them.
        edit("config.yml", "add one day more: true", "add one day more: false");
        edit("messages.yml", "'1': .*", "'1': '[New] '");
        assertTrue(run("vip reload").contains("[New] §aAll files were successfully reloaded."));
        // 30 days and not 31, because add one day more was set to false above; with the default
        // true, the same command gives 31, as later tests show.
        assertTrue(run("join Alice", "vip add Alice 30").contains("[New] §aAlice is now VIP for 30 days."));
        assertTrue(run("Alice: vip reload").contains("[Alice] [New] §cYou don't have enough permissions."));
    }

    @Test
    void getVersionComparesWithTheServedVersionAndReportsAFailedCheck() throws Exception {
        String latest = run("vip getversion");
        assertTrue(latest.contains(PREFIX + "§6Installed version: §c" + version + "§6."));
        assertTrue(latest.contains(PREFIX + "§6Latest available version: §c" + version + "§6. §aAll is well :D"));
        site.stop(0);
        // Replaces the site with one serving 99.0; serve points the proxy port at the new site.
        site = UpdateSite.serve("99.0");
        String newer = run("vip getversion");
        assertTrue(newer.contains("§6Latest available version: §c99.0§6. §6Please update VIP."));
        assertTrue(newer.contains("§6There is a newer version available"));
        // With the site stopped nothing listens on the proxy port, so the check fails and the
        // plug-in reports the error.
        site.stop(0);
        assertTrue(run("vip getversion").contains("§cLatest version couldn't be checked: "));
        site = UpdateSite.serve(version);
        // A socket that accepts connections but never answers: with the proxy port pointed at it,
        // the check connects and then waits until its read timeout.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", Integer.toString(silent.getLocalPort()));
            // Fails the test instead of hanging if the plug-in's read timeout is longer than 30
            // seconds.
            assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(30), () -> run("vip getversion")).contains("Read timed out"));
        }
    }

    @Test
    void anOpJoiningIsToldOfANewerVersion() throws Exception {
        site.stop(0);
        site = UpdateSite.serve("99.0");
        // op must come before join so the join event sees an operator.
        assertTrue(run("op Alice", "join Alice").contains("[Alice] " + PREFIX + "§6There is a newer version available"));
    }

    @Test
    void addForDaysWritesTheEndDateAndSetsTheGroupAndAddingAgainExtends() {
        run("join Alice");
        // '30d' is not a plain number, so nothing is added and no group is set.
        assertTrue(run("vip add Alice 30d").contains(PREFIX + "§cWrong arguments!"));
        assertNull(permissionsEx.groups.get("Alice"));
        String added = run("vip add Alice 30");
        // 30 becomes 31 because add one day more is true by default.
        assertTrue(added.contains(PREFIX + "§aAlice is now VIP for 31 days."));
        assertTrue(added.contains("[Alice] " + PREFIX + "§aYou are now VIP for 31 days."));
        assertEquals("VIP", permissionsEx.groups.get("Alice"));
        LocalDate today = LocalDate.now();
        // The test expects the end day as day of year plus 31 with 365-day years; for example, day
        // 350 gives 381, which wraps to day 16 of the next year.
        int endDay = today.getDayOfYear() + 31;
        int endYear = today.getYear();
        while (endDay > 365) {
            endDay -= 365;
            endYear++;
        }
        YamlConfiguration memory = memory();
        assertTrue(memory.getString("VIPs.Alice.Start Date").endsWith("(VIP Time: 31 days)"));
        assertEquals(endDay, memory.getInt("VIPs.Alice.End Day"));
        assertEquals(endYear, memory.getInt("VIPs.Alice.End Year"));

        // 10 becomes 11 and is added to the 31 days still left, giving 42.
        assertTrue(run("vip add Alice 10").contains("§aAlice is now VIP for 42 days."));
        assertTrue(run("vip add Nobody 5").contains("§cNobody hasn't played before."));
        // Bob has played before but is offline; the add still succeeds and his group change still
        // reaches PermissionsEx.
        assertTrue(run("quit Alice", "join Bob", "quit Bob", "vip add Bob 5").contains(PREFIX + "§aBob is now VIP for 6 days."));
        assertEquals("VIP", permissionsEx.groups.get("Bob"));
        assertNotNull(memory().getConfigurationSection("VIPs.Bob"));
    }

    @Test
    void addWithoutDaysMakesAForeverVip() {
        // With no day count the player becomes a forever VIP, recorded under VIPs_forever instead
        // of VIPs.
        String added = run("join Alice", "vip add Alice");
        assertTrue(added.contains(PREFIX + "§aAlice is now VIP forever."));
        assertTrue(added.contains("[Alice] " + PREFIX + "§aYou are now VIP forever."));
        assertEquals("VIP", permissionsEx.groups.get("Alice"));
        assertNotNull(memory().getString("VIPs_forever.Alice.Start Date"));
    }

    @Test
    void removeEndsTimedAndForeverVipAndRefusesANonVip() {
        run("join Alice", "join Bob", "vip add Alice 5", "vip add Bob");
        String removed = run("vip remove Alice", "vip remove Bob");
        assertTrue(removed.contains(PREFIX + "§aAlice is no longer VIP."));
        // Bob, an online forever VIP, is also told directly.
        assertTrue(removed.contains("[Bob] " + PREFIX + "§cYou are no longer VIP."));
        assertEquals("User", permissionsEx.groups.get("Alice"));
        // Removal deletes the player's entry but leaves the VIPs and VIPs_forever sections in
        // place, empty.
        assertTrue(memory().getConfigurationSection("VIPs").getKeys(false).isEmpty());
        assertTrue(memory().getConfigurationSection("VIPs_forever").getKeys(false).isEmpty());
        assertTrue(run("vip remove Alice").contains("§cAlice isn't a VIP"));
        // A forever VIP who has gone offline can still be removed.
        assertTrue(run("vip add Alice", "quit Alice", "vip remove Alice").contains(PREFIX + "§aAlice is no longer VIP."));
        assertTrue(memory().getConfigurationSection("VIPs_forever").getKeys(false).isEmpty());
    }

    @Test
    void listShowsTimedVipsOrSaysThereAreNone() {
        assertTrue(run("vip list").contains("§cThis server has no VIPs"));
        String list = run("join Alice", "join Bob", "vip add Alice 5", "vip add Bob 5", "vip list");
        // The list prints a count line and then the names in brackets.
        assertTrue(list.contains(PREFIX + "2 VIP(s).") && list.contains(PREFIX + "[Alice, Bob]"));
    }

    @Test
    void remainingTellsTimedForeverAndNonVips() {
        // All three are operators, so they may run vip remaining on themselves; Carol is never
        // added.
        run("op Alice", "op Bob", "op Carol", "join Alice", "join Bob", "join Carol", "vip add Alice 5", "vip add Bob");
        // 5 days plus the extra day gives 6.
        assertTrue(run("Alice: vip remaining").contains("[Alice] " + PREFIX + "§aYou are still 6 days VIP."));
        assertTrue(run("Bob: vip remaining").contains("[Bob] " + PREFIX + "§aYou are VIP forever."));
        assertTrue(run("Carol: vip remaining").contains("[Carol] " + PREFIX + "§cYou aren't a VIP"));
        assertTrue(run("vip remaining Alice").contains(PREFIX + "§aAlice is still 6 days VIP."));
        assertTrue(run("vip remaining Bob").contains(PREFIX + "§aBob is VIP forever."));
        // Remaining also answers for an offline player.
        assertTrue(run("quit Alice", "vip remaining Alice").contains(PREFIX + "§aAlice is still 6 days VIP."));
    }

    @Test
    void remainingCountsTheDaysOverSeveralYears() {
        run("join Dave", "vip add Dave 800");
        // 800 plus the extra day gives 801, so the count must stay right across more than two year
        // ends.
        assertTrue(run("vip remaining Dave").contains("§aDave is still 801 days VIP."));
    }

    @Test
    void codesAreGeneratedListedAndRemoved() {
        assertTrue(run("vip listcode").contains("§cThere are no VIP-codes."));
        // Generated codes are two groups of four digits joined by a dash.
        Matcher generated = Pattern.compile("Code: §2(\\d{4}-\\d{4}) §awas generated").matcher(run("vip generatecode"));
        assertTrue(generated.find());
        String code = generated.group(1);
        String listed = run("vip listcode");
        assertTrue(listed.contains("VIP-Codes: 1") && listed.contains("Codes: [" + code + "]"));
        assertTrue(run("vip removecode " + code).contains("§aCode §2" + code + " §awas deleted."));
        // Removing the same code a second time reports that it is not a code.
        assertTrue(run("vip removecode " + code).contains("§cCode §4" + code + " §c isn't a VIP-Code."));
        assertTrue(run("vip listcode").contains("§cThere are no VIP-codes."));
    }

    @Test
    void aPlayerRedeemsACodeOnceAndAWrongCodeHurts() {
        // gencode is accepted as well as generatecode.
        Matcher generated = Pattern.compile("Code: §2(\\S+) ").matcher(run("vip gencode"));
        assertTrue(generated.find());
        String code = generated.group(1);
        run("op Alice", "join Alice");
        // Redeeming makes a forever VIP and removes the code from Codes.
        assertTrue(run("Alice: vip code " + code).contains("[Alice] " + PREFIX + "§aYou are now VIP forever."));
        assertEquals("VIP", permissionsEx.groups.get("Alice"));
        assertTrue(memory().getStringList("Codes").isEmpty());
        assertTrue(run("Alice: vip remaining").contains("[Alice] " + PREFIX + "§aYou are VIP forever."));
        String again = run("Alice: vip code " + code);
        // A code that is no longer valid damages the player, taking health from 20 to 14.
        assertTrue(again.contains("isn't a VIP-Code.") && again.contains("Alice is hurt, health 14.0"));
        // From the console the code command is refused, since only a player can redeem.
        assertTrue(run("vip code " + code).contains("§cThis command can be executed only by a player."));
    }

    @Test
    void joiningEndsExpiredVipAndTellsTheDaysLeftWhenConfigured() throws Exception {
        // Reflects on a private field named currentDate; renaming that field in VIP breaks this
        // test with NoSuchFieldException.
        Field enabledOn = vip.memory.getClass().getDeclaredField("currentDate");
        enabledOn.setAccessible(true);
        enabledOn.set(vip.memory, new Date(0)); // the server has run since long before today
        run("join Alice", "join Bob", "vip add Alice 5", "vip add Bob 5", "quit Alice", "quit Bob");
        YamlConfiguration memory = memory();
        // An end year already past, so Alice's VIP has run out by her next join.
        memory.set("VIPs.Alice.End Year", 2020);
        LocalDate today = LocalDate.now();
        // Bob ends on day 10 of next year, so the days left are the rest of this year plus 10.
        memory.set("VIPs.Bob.End Day", 10);
        memory.set("VIPs.Bob.End Year", today.getYear() + 1);
        // Written straight to disk while both are offline; the next joins make VIP check these
        // edited entries.
        memory.save(file("memory.yml").toFile());
        String expired = run("join Alice");
        assertTrue(expired.contains("[Alice] " + PREFIX + "§cYou are no longer VIP."));
        assertEquals("User", permissionsEx.groups.get("Alice"));
        assertNull(memory().getConfigurationSection("VIPs.Alice"));

        // A year is counted as 365 days; for example, day 100 gives 10 + 365 - 100 = 275.
        int left = 10 + 365 - today.getDayOfYear();
        assertTrue(run("join Bob").contains("[Bob] " + PREFIX + "§aYou are still " + left + " days VIP."));

        // With notify remaining off, a joining VIP is not told the days left.
        edit("config.yml", "onVIPJoin notify remaining: true", "onVIPJoin notify remaining: false");
        run("vip reload", "quit Bob");
        assertFalse(run("join Bob").contains("days VIP"));
    }
}
