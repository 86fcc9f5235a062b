/*
 * Part of the stand-in for the app's API server (for development and tests only).
 * The in-memory state (accounts, tokens, reading lists, progress, passes, purchases, downloads)
 * and one method per endpoint. Every answer is computed from the catalog and this state.
 */
package stubs.server;

import java.time.*;
import java.util.*;
import java.util.stream.Collectors;

import static stubs.server.Catalog.*;
import static stubs.server.Json.obj;

final class Api {
  /** An answer with a non-2xx status and the body {"message": ...}. */
  static final class Refusal extends RuntimeException {
    /**
     * HTTP status of the answer, for example 401 when signed out, 404 for an unknown id, 409 for a
     * conflict.
     */
    final int status;
    Refusal(int status, String message) { super(message); this.status = status; }
  }

  static final class Account {
    /**
     * Random at creation, so account ids differ on every run and after each reset.
     */
    final String uuid = UUID.randomUUID().toString();
    String username, email, password;
    boolean newsletter;
    int coins;
    /**
     * Null until a subscription is verified; premium() treats null or a past instant as not
     * premium.
     */
    Instant premiumUntil;
    final List<Series> readingList = new ArrayList<>(); // most recently added first
    final Map<String, Progress> progress = new HashMap<>(); // chapter uuid -> page reached
    final Set<String> boughtChapters = new HashSet<>(), boughtVolumes = new HashSet<>();
    final List<Progress> passUses = new ArrayList<>(); // chapter unlocked with a pass, and when
    /**
     * Insertion-ordered; expired grants stay here until the next download call prunes them.
     */
    final Map<String, Instant> downloads = new LinkedHashMap<>(); // chapter uuid -> expires
    int offlineReads;
  }

  /** A page reached in a chapter, or (page -1) a chapter-pass use, with its time. */
  static final class Progress {
    final Chapter chapter;
    final int page;
    final Instant at;
    Progress(Chapter chapter, int page, Instant at) { this.chapter = chapter; this.page = page; this.at = at; }
  }

  /** What a handler sees of one request. */
  static final class Call {
    String base; // e.g. http://127.0.0.1:8080, from the request's Host
    Map<String, String> path = new HashMap<>(), query = new HashMap<>();
    Map<String, Object> body = new HashMap<>();
    Account account; // null when signed out
    String token;
    /**
     * Set once when the Call is built, so every check within one request compares against the same
     * instant.
     */
    Instant now = Instant.now();

    /**
     * Handlers call this first, so a signed-out request fails with 401 and the handler's own
     * message before any other check runs.
     */
    Account signedIn(String why) {
      if (account == null) throw new Refusal(401, why);
      return account;
    }
    /**
     * A missing key and a blank value both come back as "", which the handlers treat as not given.
     */
    String q(String k) { String v = query.get(k); return v == null ? "" : v.trim(); }
    /**
     * Uses toString on the parsed body value, so a number or boolean in the body arrives in its
     * string form.
     */
    String b(String k) { Object v = body.get(k); return v == null ? "" : v.toString().trim(); }
  }

  /**
   * Kept so that reset can rebuild the catalog from the same text.
   */
  private final String dataText;
  Catalog catalog;
  final List<Account> accounts = new ArrayList<>();
  /**
   * Session token to account; an account can hold several tokens, one per sign-in.
   */
  final Map<String, Account> tokens = new HashMap<>();
  final Map<String, String> purchaseTokens = new HashMap<>(); // token -> product id, set by tests only
  /**
   * Read from the catalog's black_friday block; blackFriday answers with these unless the query
   * overrides them.
   */
  Instant promoStart, promoEnd;

  Api(String dataText) {
    this.dataText = dataText;
    reset();
  }

  /**
   * Drops every account, session and registered purchase token and rebuilds the catalog with the
   * current time, so no state carries over from before the call.
   */
  synchronized void reset() {
    catalog = new Catalog(dataText, Instant.now());
    accounts.clear();
    tokens.clear();
    purchaseTokens.clear();
    Map<String, Object> bf = cast(catalog.root.get("black_friday"));
    promoStart = catalog.date(str(bf, "start_date"));
    promoEnd = catalog.date(str(bf, "end_date"));
  }

  Account accountForToken(String token) { return token == null ? null : tokens.get(token); }

  /**
   * Compares ignoring case against the trimmed argument; when nothing matches it throws 404
   * instead of returning null.
   */
  Account accountByEmail(String email) {
    for (Account a : accounts) if (a.email.equalsIgnoreCase(email.trim())) return a;
    throw new Refusal(404, "No account with the email " + email + ".");
  }

  // ---- rules

  static boolean premium(Account a, Instant now) { return a != null && a.premiumUntil != null && a.premiumUntil.isAfter(now); }

  /**
   * A chapter counts as bought when it was bought alone or its volume was; a null account owns
   * nothing.
   */
  static boolean purchased(Account a, Chapter c) {
    return a != null && (a.boughtChapters.contains(c.uuid) || (c.volume != null && a.boughtVolumes.contains(c.volume.uuid)));
  }

  /** The account's pass uses in series s within the last `hours`. */
  static List<Progress> uses(Account a, Series s, int hours, Instant now) {
    // A use counts while its time plus hours is still after now: with hours 24, a use at 10:00
    // counts until just before 10:00 the next day.
    if (a == null) return List.of();
    return a.passUses.stream().filter(u -> u.chapter.series == s && u.at.plus(Duration.ofHours(hours)).isAfter(now))
        .collect(Collectors.toList());
  }

  /**
   * The chapter stays open for unlockHours after its pass use, a window separate from the
   * rechargeHours that governs pass counts.
   */
  static boolean unlockedByPass(Account a, Chapter c, Instant now) {
    return uses(a, c.series, c.series.unlockHours, now).stream().anyMatch(u -> u.chapter == c);
  }

  /**
   * With totalPasses 2 and one use 5 hours ago under a 24-hour recharge, 1 pass remains; max keeps
   * the answer at 0 if uses ever exceed the total.
   */
  static int remainingPasses(Account a, Series s, Instant now) {
    return Math.max(0, s.totalPasses - uses(a, s, s.rechargeHours, now).size());
  }

  /**
   * Null while a pass is still available; otherwise the oldest use in the window plus
   * rechargeHours, which is when that use drops out and frees a pass.
   */
  static Instant nextPassDate(Account a, Series s, Instant now) {
    List<Progress> used = uses(a, s, s.rechargeHours, now);
    if (used.isEmpty() || used.size() < s.totalPasses) return null;
    return used.get(0).at.plus(Duration.ofHours(s.rechargeHours)); // uses are kept in time order
  }

  /**
   * An upcoming chapter is closed to everyone; otherwise any one of four routes opens it, and the
   * premium route also needs the chapter's premium release to have happened.
   */
  static boolean readable(Account a, Chapter c, Instant now) {
    if (c.isUpcoming(now)) return false;
    return c.isFree(now) || (c.isPremiumReleased(now) && premium(a, now)) || purchased(a, c) || unlockedByPass(a, c, now);
  }

  /**
   * Shared by chapter details, pages, progress and download, so each refuses an unknown chapter
   * with 404 and an unreleased or locked one with 403 in the same way.
   */
  private Chapter readableChapter(Call r) {
    Chapter c = chapterParam(r);
    if (c.isUpcoming(r.now)) throw new Refusal(403, "This chapter is not released yet.");
    if (!readable(r.account, c, r.now)) {
      throw new Refusal(403, "This chapter is locked. Unlock it with a chapter pass, buy it with coins, or go premium.");
    }
    return c;
  }

  /** The chapter to read next: the first one, the one in progress, or the one after a finished one. */
  static Chapter nextChapter(Account a, Series s, Instant now) {
    List<Chapter> released = s.released(now);
    // Only released chapters count; a series with none has no next chapter.
    if (released.isEmpty()) return null;
    Chapter last = lastRead(a, s);
    if (last == null) return released.get(0);
    // Pages are 0-based and the map entry exists because lastRead takes its chapter from
    // a.progress: with 20 pages, page 12 keeps this chapter, while page 19 means finished and the
    // search moves to the next released chapter by order.
    if (a.progress.get(last.uuid).page < last.pages - 1) return last;
    for (Chapter c : released) if (c.order > last.order) return c;
    // The last read chapter was finished and no released chapter follows it.
    return null;
  }

  /**
   * The last read chapter is the one whose progress was saved most recently, not the one with the
   * highest order number.
   */
  static Chapter lastRead(Account a, Series s) {
    if (a == null) return null;
    return a.progress.values().stream().filter(p -> p.chapter.series == s)
        .max(Comparator.comparing(p -> p.at)).map(p -> p.chapter).orElse(null);
  }

  // ---- shapes that depend on the user

  /** networkmodels.User, plus email, is_premium and newsletter_opt_in. */
  Map<String, Object> user(Account a, Instant now) {
    return obj("uuid", a.uuid, "handle", a.username, "email", a.email, "image", null,
        "premium_expiration_date", iso(a.premiumUntil), "is_premium", premium(a, now),
        "newsletter_opt_in", a.newsletter);
  }

  Map<String, Object> progress(Chapter c, int page) {
    // The page's order_number is its 0-based index in the chapter.
    return obj("total_pages", c.pages, "page", obj("uuid", c.pageUuid(page), "order_number", page));
  }

  /** networkmodels.manga.UserMangaInfo */
  Map<String, Object> userMangaInfo(Account a, Series s, Instant now) {
    // With a null account, in_list is null, remaining_passes is the series' full total, every list
    // is empty and next_chapter is the first released chapter.
    Chapter next = nextChapter(a, s, now);
    Map<String, Object> progress = new LinkedHashMap<>();
    List<String> bought = new ArrayList<>(), volumes = new ArrayList<>(), unlocked = new ArrayList<>();
    for (Chapter c : s.chapters) {
      if (a != null && a.progress.containsKey(c.uuid)) progress.put(c.uuid, progress(c, a.progress.get(c.uuid).page));
      if (purchased(a, c)) bought.add(c.uuid);
      if (unlockedByPass(a, c, now)) unlocked.add(c.uuid);
    }
    // Bought volumes are listed in the series' volume order.
    for (Volume v : s.volumes) if (a != null && a.boughtVolumes.contains(v.uuid)) volumes.add(v.uuid);
    return obj("in_list", a == null ? null : a.readingList.contains(s),
        "next_chapter", next == null ? null : obj("uuid", next.uuid, "label", next.label),
        "chapter_uuid_to_progress", progress, "purchased_chapter_uuids", bought,
        "purchased_volume_uuids", volumes,
        "remaining_passes", a == null ? s.totalPasses : remainingPasses(a, s, now),
        "unlocked_chapter_uuids", unlocked, "next_pass_available_date", iso(nextPassDate(a, s, now)));
  }

  /**
   * Looks up the path's manga value in the catalog and throws 404 when nothing matches.
   */
  private Series seriesParam(Call r) {
    Series s = catalog.seriesBySlugOrUuid(r.path.get("manga"));
    if (s == null) throw new Refusal(404, "No series " + r.path.get("manga") + ".");
    return s;
  }

  private Chapter chapterParam(Call r) {
    Chapter c = catalog.chapters.get(r.path.get("chapter"));
    if (c == null) throw new Refusal(404, "No chapter " + r.path.get("chapter") + ".");
    return c;
  }

  /**
   * A missing value gives the fallback and a number is clamped into min..max, so for mangas
   * count=0 becomes 1 and count=900 becomes 100; text that is not a whole number is a 400.
   */
  private static int intParam(Call r, String k, int fallback, int min, int max) {
    try {
      return r.q(k).isEmpty() ? fallback : Math.max(min, Math.min(max, Integer.parseInt(r.q(k))));
    } catch (NumberFormatException e) {
      throw new Refusal(400, k + " must be a whole number.");
    }
  }

  // ---- home and promo

  Object home(Call r) {
    Map<String, Object> h = cast(catalog.root.get("home"));
    Map<String, Object> hero = cast(h.get("hero"));
    Series heroSeries = catalog.seriesBySlugOrUuid(str(hero, "manga"));
    List<Object> featured = new ArrayList<>();
    for (Map<String, Object> f : maps(h.get("featured"))) {
      featured.add(obj("manga", catalog.manga(catalog.seriesBySlugOrUuid(str(f, "manga")), r.base, r.now),
          "label", f.get("label"), "description", f.get("description")));
    }
    List<Object> carousels = new ArrayList<>();
    for (Map<String, Object> c : maps(h.get("carousels"))) {
      String type = str(c, "type");
      List<Object> items = new ArrayList<>();
      // The continue-reading carousel is built from the caller's own progress; every other type
      // lists the slugs the catalog gives under mangas.
      if (type.equals("series_list_continue")) {
        for (Series s : continueReading(r.account)) {
          Chapter next = nextChapter(r.account, s, r.now);
          // A finished series has no next chapter, so its last read chapter is shown instead.
          if (next == null) next = lastRead(r.account, s);
          items.add(obj("manga", catalog.manga(s, r.base, r.now), "chapter", catalog.chapter(next, r.now)));
        }
        if (items.isEmpty()) continue; // nothing read yet, or signed out
      } else {
        for (Object slug : (List<?>) c.get("mangas")) items.add(catalog.manga(catalog.seriesBySlugOrUuid((String) slug), r.base, r.now));
      }
      carousels.add(obj("type", type, "label", c.get("label"), "mangas", items));
    }
    List<Object> genres = new ArrayList<>();
    for (Object g : (List<?>) h.get("genres")) genres.add(obj("tag", g, "name", catalog.genreNames.get(g)));
    return obj("hero", obj("title", hero.get("title"), "subtitle", hero.get("subtitle"),
            "background", image(r.base, "banner", heroSeries.uuid, 0.5625), "alt_text", hero.get("alt_text"),
            "link", hero.get("link"), "manga", catalog.manga(heroSeries, r.base, r.now)),
        "featured", featured, "carousels", carousels, "genres", genres);
  }

  /**
   * Series with any saved progress, ordered by the time of each series' last read chapter, most
   * recent first.
   */
  private List<Series> continueReading(Account a) {
    if (a == null) return List.of();
    return catalog.series.values().stream().filter(s -> lastRead(a, s) != null)
        .sorted(Comparator.comparing((Series s) -> a.progress.get(lastRead(a, s).uuid).at).reversed())
        .collect(Collectors.toList());
  }

  Object blackFriday(Call r) {
    // test_start_date and test_end_date override the catalog dates for this one request; nothing
    // is stored.
    Instant start = r.q("test_start_date").isEmpty() ? promoStart : parseDate(r.q("test_start_date"));
    Instant end = r.q("test_end_date").isEmpty() ? promoEnd : parseDate(r.q("test_end_date"));
    // Active means start <= now < end and expired means now >= end, so before the start both flags
    // are false.
    return obj("is_active", !r.now.isBefore(start) && r.now.isBefore(end), "is_expired", !r.now.isBefore(end),
        "start_date", iso(start), "end_date", iso(end));
  }

  /**
   * OffsetDateTime needs an explicit offset such as Z or +01:00; a value without one, or any other
   * parse failure, becomes a 400.
   */
  static Instant parseDate(String v) {
    try {
      return java.time.OffsetDateTime.parse(v).toInstant();
    } catch (RuntimeException e) {
      throw new Refusal(400, "Dates must look like 2024-11-29T00:00:00Z, not " + v + ".");
    }
  }

  // ---- catalog

  static final String[][] SORTS = {{"popular", "Most popular"}, {"newest", "Newest"}, {"alphabetical", "A to Z"}};

  Object mangas(Call r) {
    // An empty search splits into one empty word, which every name contains, so it matches all
    // series; with "dark sky" a name must contain both words.
    String[] words = r.q("search").toLowerCase(Locale.ROOT).split("\\s+");
    List<String> tags = new ArrayList<>();
    // Tags are comma-separated and a series must carry every one of them.
    for (String t : r.q("tags").split(",")) if (!t.isBlank()) tags.add(t.trim());
    String access = r.q("access_type"), publisher = r.q("publisher_slug");
    String sort = r.q("sort").isEmpty() ? "popular" : r.q("sort");
    int offset = intParam(r, "offset", 0, 0, 100000), count = intParam(r, "count", 10, 1, 100);
    if (!access.isEmpty() && !access.equals("free") && !access.equals("premium")) {
      throw new Refusal(400, "access_type must be free or premium.");
    }
    List<Series> found = new ArrayList<>();
    for (Series s : catalog.series.values()) {
      String name = s.name.toLowerCase(Locale.ROOT);
      boolean ok = s.tags.containsAll(tags) && (access.isEmpty() || access.equals(s.access))
          && (publisher.isEmpty() || publisher.equals(s.publisher));
      for (String w : words) ok &= name.contains(w);
      if (ok) found.add(s);
    }
    switch (sort) {
      // Sorted by the popularity number, smallest first.
      case "popular": found.sort(Comparator.comparingInt(s -> s.popularity)); break;
      case "alphabetical": found.sort(Comparator.comparing(s -> s.name.toLowerCase(Locale.ROOT))); break;
      // Latest release first; a series with nothing released counts as released at the epoch and
      // sinks to the end.
      case "newest": found.sort(Comparator.comparing((Series s) -> latestRelease(s, r.now)).reversed()); break;
      default: throw new Refusal(400, "sort must be one of popular, newest, alphabetical.");
    }
    List<Object> page = new ArrayList<>();
    // An offset past the end gives an empty page, while total_count still counts every match.
    for (int k = offset; k < Math.min(found.size(), offset + count); k++) page.add(catalog.manga(found.get(k), r.base, r.now));
    return obj("total_count", found.size(), "mangas", page);
  }

  private static Instant latestRelease(Series s, Instant now) {
    return s.released(now).stream().map(c -> c.releasedAt(now)).filter(t -> t != null).max(Comparator.naturalOrder()).orElse(Instant.EPOCH);
  }

  /** Tags and publishers that some series has. */
  Object filters(Call r) {
    List<Object> sorts = new ArrayList<>(), access = new ArrayList<>(), tags = new ArrayList<>(), publishers = new ArrayList<>();
    for (String[] s : SORTS) sorts.add(obj("type", s[0], "name", s[1]));
    access.add(obj("type", "free", "name", "Free"));
    access.add(obj("type", "premium", "name", "Premium"));
    // Only tags and publishers that at least one series uses are offered.
    for (Map.Entry<String, String> g : catalog.genreNames.entrySet()) {
      if (catalog.series.values().stream().anyMatch(s -> s.tags.contains(g.getKey()))) tags.add(obj("slug", g.getKey(), "name", g.getValue()));
    }
    for (String p : catalog.publisherNames.keySet()) {
      if (catalog.series.values().stream().anyMatch(s -> p.equals(s.publisher))) publishers.add(catalog.publisher(p));
    }
    return obj("sort_options", sorts, "access_types", access, "tags", tags, "publishers", publishers);
  }

  Object publisher(Call r) {
    Object p = catalog.publisher(r.path.get("slug"));
    // The catalog gives null for an unknown slug, which becomes 404 here.
    if (p == null) throw new Refusal(404, "No publisher " + r.path.get("slug") + ".");
    return p;
  }

  Object manga(Call r) { return catalog.manga(seriesParam(r), r.base, r.now); }

  Object volume(Call r) {
    Volume v = catalog.volumes.get(r.path.get("volume"));
    if (v == null) throw new Refusal(404, "No volume " + r.path.get("volume") + ".");
    return catalog.volume(v, r.base);
  }

  /** A separator's list_index is the index in chapters it stands before; items is the same page as ChapterListItem. */
  Object chapters(Call r) {
    Series s = seriesParam(r);
    // order defaults to asc and ignores case; desc reverses both chapters and volumes before
    // paging, so offset counts from the other end.
    String order = r.q("order").isEmpty() ? "asc" : r.q("order").toLowerCase(Locale.ROOT);
    if (!order.equals("asc") && !order.equals("desc")) throw new Refusal(400, "order must be asc or desc.");
    List<Chapter> all = new ArrayList<>(s.chapters);
    List<Volume> vols = new ArrayList<>(s.volumes);
    if (order.equals("desc")) {
      java.util.Collections.reverse(all);
      java.util.Collections.reverse(vols);
    }
    int offset = intParam(r, "offset", 0, 0, 100000), count = intParam(r, "count", 500, 1, 500);
    // Both ends are clamped to the list size, so an offset past the end gives an empty page
    // instead of an exception.
    List<Chapter> page = all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + count));
    List<Object> chapters = new ArrayList<>(), separators = new ArrayList<>(), items = new ArrayList<>();
    // Counted over the whole series, not the page, so a notice reports every premium-only chapter
    // even when the page holds only some.
    long premiumCount = s.chapters.stream().filter(c -> c.isPremiumOnly(r.now)).count();
    long alcCount = s.chapters.stream().filter(c -> c.isAlcOnly(r.now)).count();
    boolean premiumShown = false, alcShown = false;
    for (int k = 0; k < page.size(); k++) {
      Chapter c = page.get(k);
      // The first chapter of a page gets lo = hi = 0, so no gap is placed before it. Neighbours
      // with orders 3 and 7, in either direction, give lo 3 and hi 7 and a gap covering 4 to 6 at
      // list_index k.
      int lo = k == 0 ? 0 : Math.min(c.order, page.get(k - 1).order), hi = k == 0 ? 0 : Math.max(c.order, page.get(k - 1).order);
      if (hi - lo > 1) {
        Map<String, Object> gap = obj("range", obj("start", String.valueOf(lo + 1), "end", String.valueOf(hi - 1)));
        separators.add(obj("type", "SEPARATOR_CHAPTER_GAP", "list_index", k, "data", gap));
        items.add(obj("type", "CHAPTER_LIST_GAP", "data", gap));
      }
      chapters.add(catalog.chapter(c, r.now));
      // chapters gets exactly one entry per k, so chapters.get(k) is the one just added; items
      // puts the gap, if any, before it.
      items.add(obj("type", "CHAPTER_LIST_CHAPTER", "data", chapters.get(k)));
      // Each notice appears at most once per page, at the first premium-only or AlcOnly chapter on
      // it.
      if (!premiumShown && c.isPremiumOnly(r.now)) {
        premiumShown = true;
        separators.add(obj("type", "SEPARATOR_PREMIUM_NOTICE", "list_index", k, "data", obj("num_chapters", premiumCount)));
      }
      if (!alcShown && c.isAlcOnly(r.now)) {
        alcShown = true;
        separators.add(obj("type", "SEPARATOR_ALC_NOTICE", "list_index", k, "data", obj("num_chapters", alcCount)));
      }
    }
    Map<String, Object> volumeMap = new LinkedHashMap<>();
    List<String> volumeOrder = new ArrayList<>();
    for (Volume v : vols) {
      volumeMap.put(v.uuid, catalog.volume(v, r.base));
      volumeOrder.add(v.uuid);
    }
    // total_count is the length of the whole list, not of the page.
    return obj("chapters", chapters, "volume_uuid_to_volume", volumeMap, "separators", separators,
        "volume_uuid_order", volumeOrder, "total_count", all.size(), "items", items);
  }

  Object userInfo(Call r) { return userMangaInfo(r.account, seriesParam(r), r.now); }

  // ---- reading list and history

  /** Most recently added first. */
  Object readingList(Call r) {
    Account a = r.signedIn("Sign in to see your reading list.");
    List<Object> out = new ArrayList<>();
    for (Series s : a.readingList) {
      Chapter next = nextChapter(a, s, r.now);
      // chapter is null when nothing is released or the last read chapter was finished with
      // nothing after it.
      out.add(obj("manga", catalog.manga(s, r.base, r.now), "chapter", next == null ? null : catalog.chapter(next, r.now)));
    }
    return out;
  }

  Object addToList(Call r) {
    Account a = r.signedIn("Sign in to add series to your reading list.");
    Series s = seriesParam(r);
    // Added at the front only when absent, so adding twice keeps one entry in its first place.
    if (!a.readingList.contains(s)) a.readingList.add(0, s);
    return userMangaInfo(a, s, r.now);
  }

  Object removeFromList(Call r) {
    Account a = r.signedIn("Sign in to change your reading list.");
    Series s = seriesParam(r);
    // Removing a series that is not in the list is no error; the answer is built the same way.
    a.readingList.remove(s);
    return userMangaInfo(a, s, r.now);
  }

  /** Forgets the progress in every chapter of the series. */
  Object clearHistory(Call r) {
    Account a = r.signedIn("Sign in to clear your reading history.");
    Series s = seriesParam(r);
    // Only page progress is dropped; purchases and chapter-pass uses stay, so unlocked chapters
    // remain unlocked.
    a.progress.values().removeIf(p -> p.chapter.series == s);
    return userMangaInfo(a, s, r.now);
  }

  // ---- chapters

  /** Spends one chapter pass. */
  Object unlock(Call r) {
    Account a = r.signedIn("Sign in to unlock chapters with a chapter pass.");
    Chapter c = chapterParam(r);
    Series s = c.series;
    // Checks run in this order: unreleased gives 403, ineligible 403, already readable by any
    // route 409 with no pass spent, and only then is the pass count tested.
    if (c.isUpcoming(r.now)) throw new Refusal(403, "This chapter is not released yet.");
    if (!s.passEligible || !c.passEligible) throw new Refusal(403, "This chapter can't be unlocked with a chapter pass.");
    if (readable(a, c, r.now)) throw new Refusal(409, "This chapter is already unlocked.");
    if (remainingPasses(a, s, r.now) == 0) {
      throw new Refusal(403, "You have no chapter passes left. Your next pass is available on "
          + iso(nextPassDate(a, s, r.now)) + ".");
    }
    // Recorded as page -1 with the request time; appending keeps passUses in time order, which
    // nextPassDate relies on.
    a.passUses.add(new Progress(c, -1, r.now));
    return userMangaInfo(a, s, r.now);
  }

  Object chapterDetails(Call r) {
    Chapter c = readableChapter(r);
    return obj("chapter", catalog.chapter(c, r.now), "manga", catalog.manga(c.series, r.base, r.now));
  }

  Object pages(Call r) { return catalog.pages(readableChapter(r), r.base); }

  /** Body: page_uuid, or order_number (index in pages). */
  Object saveProgress(Call r) {
    Account a = r.signedIn("Sign in to keep your reading progress.");
    Chapter c = readableChapter(r);
    int page = -1;
    // A matching page_uuid wins; order_number is consulted only when no uuid matched.
    for (int k = 0; k < c.pages; k++) if (c.pageUuid(k).equals(r.b("page_uuid"))) page = k;
    // Parsed as a double because b() gives the value's string form, so 3 written as 3.0 still
    // becomes page 3; a fraction is truncated.
    if (page < 0 && !r.b("order_number").isEmpty()) page = (int) Double.parseDouble(r.b("order_number"));
    if (page < 0 || page >= c.pages) throw new Refusal(400, "Send page_uuid of a page of this chapter, or order_number from 0 to " + (c.pages - 1) + ".");
    // Overwrites the chapter's earlier progress, even with a lower page, and stamps the time that
    // lastRead and continueReading order by.
    a.progress.put(c.uuid, new Progress(c, page, r.now));
    return progress(c, page);
  }

  /** A download grant, counted against the account's limit. */
  Object download(Call r) {
    Account a = r.signedIn("Sign in to download chapters.");
    Chapter c = readableChapter(r);
    // Expired grants are pruned first so they free their slots. With a limit of 3 and three live
    // grants a fourth chapter gets 403, but asking again for one of the three passes and renews
    // its expiry.
    a.downloads.values().removeIf(t -> !t.isAfter(r.now));
    int limit = catalog.setting("download_limit", 3);
    if (!a.downloads.containsKey(c.uuid) && a.downloads.size() >= limit) {
      throw new Refusal(403, "Chapter download failed. Download limit exceeded.");
    }
    a.downloads.put(c.uuid, r.now.plus(Duration.ofDays(catalog.setting("download_days", 30))));
    return obj("chapter_uuid", c.uuid, "expiration_date", iso(a.downloads.get(c.uuid)),
        "downloads_used", a.downloads.size(), "download_limit", limit);
  }

  Object offlineRead(Call r) {
    Account a = r.signedIn("Sign in to report offline reading.");
    Chapter c = chapterParam(r);
    // The chapter must have a grant on record in downloads.
    if (!a.downloads.containsKey(c.uuid)) throw new Refusal(409, "This chapter was not downloaded.");
    a.offlineReads++;
    return obj("chapter_uuid", c.uuid, "offline_reads", a.offlineReads);
  }

  // ---- accounts

  private Object session(Account a, Instant now) {
    // 32 hex characters, a random UUID with its dashes removed; each sign-in adds a token without
    // revoking older ones.
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, a);
    return obj("token", token, "user", user(a, now));
  }

  Object signUp(Call r) {
    String username = r.b("username"), email = r.b("email"), password = r.b("password");
    // Blank fields count as missing because b() trims.
    if (username.isEmpty() || email.isEmpty() || password.isEmpty()) throw new Refusal(400, "All fields must be filled in.");
    // The only email check is the presence of @.
    if (!email.contains("@")) throw new Refusal(400, "Please enter a valid email address.");
    // Email and username must each be unique ignoring case; accounts are checked in order, so the
    // first conflicting account decides which message is sent.
    for (Account a : accounts) {
      if (a.email.equalsIgnoreCase(email)) throw new Refusal(409, "An account with this email already exists.");
      if (a.username.equalsIgnoreCase(username)) throw new Refusal(409, "This username is already taken.");
    }
    Account a = new Account();
    a.username = username;
    a.email = email;
    a.password = password;
    // Anything but a case-insensitive "true" gives false.
    a.newsletter = Boolean.parseBoolean(r.b("newsletter_opt_in"));
    accounts.add(a);
    return session(a, r.now);
  }

  Object signIn(Call r) {
    for (Account a : accounts) {
      // Email ignores case but the password must match exactly; a wrong email and a wrong password
      // get the same message.
      if (a.email.equalsIgnoreCase(r.b("email")) && a.password.equals(r.b("password"))) return session(a, r.now);
    }
    throw new Refusal(401, "Incorrect email or password.");
  }

  Object signOut(Call r) {
    r.signedIn("You are not signed in.");
    // Only this request's token is removed; the account's other sessions stay valid.
    tokens.remove(r.token);
    return obj();
  }

  Object me(Call r) { return user(r.signedIn("You are not signed in."), r.now); }

  Object deleteMe(Call r) {
    Account a = r.signedIn("Sign in to delete your account.");
    accounts.remove(a);
    // Every session of the account is dropped too, so its tokens stop working at once.
    tokens.values().removeIf(x -> x == a);
    return obj();
  }

  // ---- coins, purchases, premium

  Object coins(Call r) { return obj("balance", r.signedIn("Sign in to see your funds.").coins); }

  /** Spends coins on chapter or volume products. */
  Object spend(Call r) {
    Account a = r.signedIn("Sign in to buy chapters and volumes.");
    Object ids = r.body.get("product_uuids");
    if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) throw new Refusal(400, "Send product_uuids: a list of product uuids.");
    // All-or-nothing: every id is checked and priced before the balance test, and coins and
    // ownership change only after it passes.
    int total = 0;
    List<Product> products = new ArrayList<>();
    for (Object id : (List<?>) ids) {
      Product p = catalog.products.get(String.valueOf(id));
      if (p == null) throw new Refusal(404, "No product " + id + ".");
      // A chapter counts as owned also when its volume was bought; a repeated id in one request is
      // refused like an owned one.
      boolean owned = p.volume != null ? a.boughtVolumes.contains(p.volume.uuid) : purchased(a, p.chapter);
      if (owned || products.contains(p)) throw new Refusal(409, "You already own " + label(p) + ".");
      products.add(p);
      // The price is chosen from the buyer's status at this request: a premium account pays
      // premiumPrice, others pay price.
      total += premium(a, r.now) ? p.premiumPrice : p.price;
    }
    // A total above the balance is a 402 with nothing changed; an exact balance is enough and
    // leaves 0.
    if (total > a.coins) {
      throw new Refusal(402, "Not enough funds: this costs " + usd(total) + " USD (" + total
          + " coins) and your balance is " + a.coins + " coins.");
    }
    a.coins -= total;
    for (Product p : products) {
      if (p.volume != null) a.boughtVolumes.add(p.volume.uuid);
      else a.boughtChapters.add(p.chapter.uuid);
    }
    return obj("balance", a.coins);
  }

  private static String label(Product p) {
    return p.volume != null ? p.series.name + " " + p.volume.label : p.series.name + " chapter " + p.chapter.label;
  }

  private void takeToken(String token, String productId) {
    // The token must have been registered for exactly this product id and is removed once used, so
    // each token credits one purchase; an empty token is always refused.
    if (token.isEmpty() || !productId.equals(purchaseTokens.get(token))) {
      throw new Refusal(402, "The purchase could not be verified.");
    }
    purchaseTokens.remove(token);
  }

  Object verifyInApp(Call r) {
    Account a = r.signedIn("Sign in to add funds.");
    // The coin pack is matched before the token is checked, so an unknown pack gives 404 even with
    // a bad token.
    for (Map<String, Object> pack : maps(catalog.root.get("coin_packs"))) {
      if (r.b("product_id").equals(pack.get("product_id"))) {
        takeToken(r.b("token"), r.b("product_id"));
        // A pack without a coins value adds 0, the fallback passed to num.
        a.coins += num(pack, "coins", 0);
        return obj("balance", a.coins);
      }
    }
    throw new Refusal(404, "No coin pack " + r.b("product_id") + ".");
  }

  Object verifySubscription(Call r) {
    Account a = r.signedIn("Sign in to subscribe.");
    for (Map<String, Object> sub : maps(catalog.root.get("subscriptions"))) {
      if (r.b("subscription_id").equals(sub.get("product_id"))) {
        takeToken(r.b("token"), r.b("subscription_id"));
        // A still-premium account extends from its current end; otherwise the term starts now, so
        // remaining premium time is kept.
        Instant from = premium(a, r.now) ? a.premiumUntil : r.now;
        // Months are added on the UTC calendar, which clamps to the month's last day: an end on
        // the 31st plus one month lands on the 30th when the next month has 30 days.
        a.premiumUntil = from.atZone(ZoneOffset.UTC).plusMonths(num(sub, "months", 1)).toInstant();
        return user(a, r.now);
      }
    }
    throw new Refusal(404, "No subscription " + r.b("subscription_id") + ".");
  }
}
