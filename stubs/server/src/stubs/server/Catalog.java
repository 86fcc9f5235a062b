/*
 * Part of the stand-in for the app's API server (for development and tests only).
 * The series, volumes, chapters and products read from data.json, and their JSON shapes
 * (field names as the app's networkmodels name them).
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubs.server.Json.obj;

final class Catalog {
  static final int[] WIDTHS = {160, 320, 480, 640, 800};
  /** Page colours: neighbouring pages of a chapter always differ. */
  static final int[] PAGE_COLORS = {0xe57373, 0x64b5f6, 0x81c784, 0xffd54f, 0xba68c8, 0x4db6ac, 0xff8a65, 0x7986cb, 0xa1887f, 0xf06292, 0xaed581};

  static final class Product {
    final String uuid, type;
    final int price, premiumPrice;
    final Series series;
    Volume volume; // set for a volume product
    Chapter chapter; // set for a chapter product

    Product(Map<String, Object> m, String type, Series series) {
      uuid = uuid("product:" + m.get("uuid"));
      this.type = type;
      price = num(m, "price", 0);
      premiumPrice = num(m, "premium_price", price);
      this.series = series;
    }
  }

  static final class Volume {
    final String uuid, label;
    final int order;
    final Series series;
    Product product;

    Volume(Map<String, Object> m, Series series) {
      uuid = str(m, "uuid");
      label = str(m, "label");
      order = num(m, "order", 0);
      this.series = series;
    }
  }

  static final class Chapter {
    final String uuid, label, title;
    final int order, pages;
    final boolean passEligible;
    final Instant free, premium, published;
    final Series series;
    Volume volume;
    Product product;

    Chapter(Map<String, Object> m, Series series, Catalog cat) {
      uuid = str(m, "uuid");
      label = str(m, "label");
      title = str(m, "title");
      order = num(m, "order", 0);
      pages = num(m, "pages", 4);
      passEligible = Boolean.TRUE.equals(m.get("pass_eligible"));
      free = cat.date(str(m, "free"));
      premium = cat.date(str(m, "premium"));
      published = cat.date(str(m, "published"));
      this.series = series;
    }

    boolean isFree(Instant now) { return free != null && !free.isAfter(now); }
    boolean isPremiumReleased(Instant now) { return premium != null && !premium.isAfter(now); }
    /** Released for nobody yet: it has a release date and every date is still ahead. */
    boolean isUpcoming(Instant now) { return !isFree(now) && !isPremiumReleased(now) && (free != null || premium != null); }
    /** Only readable when bought (no free or premium release). */
    boolean isAlcOnly(Instant now) { return !isFree(now) && !isPremiumReleased(now) && !isUpcoming(now) && product != null; }
    boolean isPremiumOnly(Instant now) { return isPremiumReleased(now) && !isFree(now); }
    Stream<Instant> past(Instant now) { return Stream.of(free, premium, published).filter(d -> d != null && !d.isAfter(now)); }
    Instant releasedAt(Instant now) { return past(now).min(Comparator.naturalOrder()).orElse(null); }
    String pageUuid(int index) { return uuid("page:" + uuid + ":" + index); }
  }

  /** A series; fields only echoed to the app (description, creators, ...) stay in its map m. */
  static final class Series {
    final Map<String, Object> m, passes;
    final String uuid, name, slug, access, publisher;
    final int color, popularity, totalPasses, rechargeHours, unlockHours;
    final boolean ltr, passEligible;
    final List<String> tags;
    final List<Volume> volumes = new ArrayList<>();
    final List<Chapter> chapters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    Series(Map<String, Object> m) {
      this.m = m;
      uuid = str(m, "uuid");
      name = str(m, "name");
      slug = str(m, "slug");
      access = str(m, "access");
      publisher = str(m, "publisher");
      color = Integer.parseInt(str(m, "color"), 16);
      popularity = num(m, "popularity", 99);
      ltr = Boolean.TRUE.equals(m.get("ltr"));
      tags = (List<String>) m.get("tags");
      passes = cast(m.get("passes"));
      passEligible = Boolean.TRUE.equals(passes.get("eligible"));
      totalPasses = num(passes, "total", 0);
      rechargeHours = num(passes, "recharge_hours", 24);
      unlockHours = num(passes, "unlock_hours", 24);
    }

    List<Chapter> released(Instant now) {
      return chapters.stream().filter(c -> !c.isUpcoming(now)).collect(Collectors.toList());
    }
  }

  final Map<String, Object> root;
  final Instant loadedAt;
  final Map<String, Series> series = new LinkedHashMap<>(); // by uuid, in file order
  final Map<String, Chapter> chapters = new LinkedHashMap<>();
  final Map<String, Volume> volumes = new LinkedHashMap<>();
  final Map<String, Product> products = new LinkedHashMap<>();
  final Map<String, String> genreNames = new LinkedHashMap<>(); // slug -> name
  final Map<String, String> publisherNames = new LinkedHashMap<>(); // slug -> name

  Catalog(String jsonText, Instant now) {
    root = cast(Json.parse(jsonText));
    loadedAt = now;
    for (Map<String, Object> g : maps(root.get("genres"))) genreNames.put(str(g, "slug"), str(g, "name"));
    for (Map<String, Object> p : maps(root.get("publishers"))) publisherNames.put(str(p, "slug"), str(p, "name"));
    for (Map<String, Object> sm : maps(root.get("series"))) {
      Series s = new Series(sm);
      for (Map<String, Object> vm : maps(sm.get("volumes"))) {
        Volume v = new Volume(vm, s);
        if (vm.get("price") != null) (v.product = product(vm, "volume", s)).volume = v;
        s.volumes.add(v);
        volumes.put(v.uuid, v);
      }
      for (Map<String, Object> cm : maps(sm.get("chapters"))) {
        Chapter c = new Chapter(cm, s, this);
        c.volume = volumes.get(str(cm, "volume"));
        if (cm.get("price") != null) (c.product = product(cm, "chapter", s)).chapter = c;
        s.chapters.add(c);
        chapters.put(c.uuid, c);
      }
      s.chapters.sort(Comparator.comparingInt(c -> c.order));
      s.volumes.sort(Comparator.comparingInt(v -> v.order));
      series.put(s.uuid, s);
    }
  }

  private Product product(Map<String, Object> m, String type, Series s) {
    Product p = new Product(m, type, s);
    products.put(p.uuid, p);
    return p;
  }

  /** An ISO-8601 instant, or an offset from the load time such as -30d, +6d or -2h. */
  Instant date(String v) {
    if (v == null) return null;
    if (v.matches("[+-]\\d+[dh]")) {
      long n = Long.parseLong(v.substring(0, v.length() - 1));
      return loadedAt.plus(Duration.ofHours(v.endsWith("d") ? n * 24 : n)).truncatedTo(ChronoUnit.SECONDS);
    }
    return Instant.parse(v);
  }

  Series seriesBySlugOrUuid(String key) {
    Series s = series.get(key);
    if (s != null) return s;
    for (Series x : series.values()) if (x.slug.equals(key)) return x;
    return null;
  }

  int setting(String name, int fallback) {
    Object settings = root.get("settings");
    return settings instanceof Map ? num(cast(settings), name, fallback) : fallback;
  }

  // ---- JSON shapes

  /** Image: {"webp": [ImageSource{url,width,height}]}, one source per width, served as PNG. */
  static Map<String, Object> image(String base, String kind, String id, double aspect) {
    List<Object> sources = new ArrayList<>();
    for (int w : WIDTHS) {
      int h = (int) Math.round(w * aspect);
      sources.add(obj("url", base + "/images/" + kind + "/" + id + ".png?w=" + w + "&h=" + h, "width", w, "height", h));
    }
    return obj("webp", sources);
  }

  static String iso(Instant t) { return t == null ? null : t.truncatedTo(ChronoUnit.SECONDS).toString(); }

  /** Coins as the USD amount string the app parses (100 coins = 1 USD). */
  static String usd(int coins) { return String.format(java.util.Locale.ROOT, "%d.%02d", coins / 100, coins % 100); }

  Map<String, Object> product(Product p) {
    if (p == null) return null;
    return obj("uuid", p.uuid, "item_type", p.type, "sale_price", usd(p.price),
        "premium_price", usd(p.premiumPrice), "retail_price", usd(p.price));
  }

  Map<String, Object> publisher(String slug) {
    if (slug == null || !publisherNames.containsKey(slug)) return null;
    return obj("uuid", uuid("publisher:" + slug), "slug", slug, "name", publisherNames.get(slug));
  }

  /** networkmodels.manga.Chapter */
  Map<String, Object> chapter(Chapter c, Instant now) {
    Instant released = c.releasedAt(now), updated = c.past(now).max(Comparator.naturalOrder()).orElse(null);
    boolean isNew = released != null && released.isAfter(now.minus(Duration.ofDays(setting("new_chapter_days", 7))));
    return obj("uuid", c.uuid, "label", c.label, "title", c.title,
        "volume_uuid", c.volume == null ? null : c.volume.uuid, "order_number", c.order,
        "release_date", iso(c.premium), "free_release_date", iso(c.free),
        "original_published_date", iso(released), "last_updated_at", iso(updated),
        "is_new", isNew, "is_upcoming", c.isUpcoming(now),
        "is_pass_eligible", c.passEligible && c.series.passEligible, "product", product(c.product));
  }

  /** networkmodels.manga.Volume */
  Map<String, Object> volume(Volume v, String base) {
    return obj("uuid", v.uuid, "manga_uuid", v.series.uuid, "image", image(base, "volume", v.uuid, 1.5),
        "label", v.label, "order_number", v.order, "is_drm_free", false, "is_label_overridden", true,
        "product", product(v.product));
  }

  /** networkmodels.manga.Manga (keys as MangaJsonAdapter reads them). */
  Map<String, Object> manga(Series s, String base, Instant now) {
    List<Chapter> released = s.released(now);
    int free = 0, premium = 0, alc = 0;
    for (Chapter c : released) {
      if (c.isFree(now)) free++;
      else if (c.isPremiumOnly(now)) premium++;
      else if (c.isAlcOnly(now)) alc++;
    }
    List<Object> latest = new ArrayList<>();
    for (int k = released.size() - 1; k >= 0 && latest.size() < 3; k--) latest.add(chapter(released.get(k), now));
    List<Object> creators = new ArrayList<>();
    for (Object name : (List<?>) s.m.get("creators")) creators.add(obj("uuid", uuid("creator:" + name), "name", name));
    List<Object> tags = new ArrayList<>();
    for (String t : s.tags) tags.add(genreNames.getOrDefault(t, t));
    return obj("uuid", s.uuid, "name", s.name, "slug", s.slug,
        "image", image(base, "cover", s.uuid, 1.5), "publisher", publisher(s.publisher),
        "creators", creators, "short_description", s.m.get("description"), "is_ltr", s.ltr, "tags", tags,
        "backgroundImage", image(base, "banner", s.uuid, 0.5625), "chapters", null,
        "latestChapters", latest, "release_schedule", s.m.get("release_schedule"), "reading_modes", s.m.get("reading_modes"),
        "is_pass_eligible", s.passEligible, "total_passes", s.totalPasses,
        "pass_recharge_hours", s.rechargeHours, "pass_unlock_hours", s.unlockHours,
        "free_available_chapters", free, "premium_available_chapters", premium,
        "alc_available_chapters", alc, "total_available_chapters", free + premium + alc);
  }

  /** networkmodels.reader.ChapterPageDetailsResponse: pairs are [left, right] page indexes. */
  Map<String, Object> pages(Chapter c, String base) {
    List<Object> spreads = new ArrayList<>();
    List<Object> pages = new ArrayList<>();
    spreads.add(Arrays.asList(null, 0));
    for (int k = 1; k < c.pages; k += 2) {
      Integer a = k, b = k + 1 < c.pages ? k + 1 : null;
      spreads.add(c.series.ltr ? Arrays.asList(a, b) : Arrays.asList(b, a));
    }
    for (int k = 0; k < c.pages; k++) {
      boolean left = k > 0 && (c.series.ltr ? k % 2 == 1 : k % 2 == 0);
      pages.add(obj("uuid", c.pageUuid(k), "spread_index", (k + 1) / 2, "is_double_page", false,
          "side", left ? "left" : "right", "image", image(base, "page", c.uuid + "_" + k, 1.5)));
    }
    return obj("data", obj("spreads", spreads, "pages", pages));
  }

  /** The colour of a served image, or -1 when the id names nothing. */
  int imageColor(String kind, String id) {
    switch (kind) {
      case "cover": return series.containsKey(id) ? series.get(id).color : -1;
      case "banner": return series.containsKey(id) ? series.get(id).color ^ 0x404040 : -1;
      case "volume": return volumes.containsKey(id) ? volumes.get(id).series.color ^ (0x202020 * volumes.get(id).order) : -1;
      case "page": {
        int cut = id.lastIndexOf('_');
        Chapter c = cut < 0 ? null : chapters.get(id.substring(0, cut));
        int n = c == null || !id.substring(cut + 1).matches("\\d{1,4}") ? -1 : Integer.parseInt(id.substring(cut + 1));
        if (n < 0 || n >= c.pages) return -1;
        return PAGE_COLORS[(n + c.order * 3) % PAGE_COLORS.length];
      }
      default: return -1;
    }
  }

  // ---- helpers

  static String uuid(String name) { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString(); }

  @SuppressWarnings("unchecked")
  static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }

  @SuppressWarnings("unchecked")
  static List<Map<String, Object>> maps(Object o) { return o == null ? List.of() : (List<Map<String, Object>>) o; }

  static String str(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? null : v.toString(); }

  static int num(Map<String, Object> m, String k, int fallback) {
    Object v = m.get(k);
    return v instanceof Number ? ((Number) v).intValue() : fallback;
  }
}
