/*
 * Generates the sample module packages: each module is built as big-endian binary in an Out buffer
 * and then written into a zip together with its folder entries. Text modules split verses into
 * words and marks, number them against sorted lists, and write parallel word and tag streams with
 * verse indexes and one display paragraph per verse. Tool modules turn articles into display
 * paragraphs, number every word as (article + 1) x 1000 + position, and gather those references
 * into word groups for titles, key numbers, English words and verses. The shared writers are
 * called in a fixed order for each module, and that order is the file layout, so moving a call
 * moves a section. A picture and WAV sounds for the dictionary are generated in code; main writes
 * the packages to the first folder and, given a second folder, an extra text there.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Writes the sample modules the app installs on first start, in the module layout described in
 * README.md, section "Module format", and zips each module package into the output folder (normally
 * src/main/assets/bundled_modules):
 *
 *   esvi.zip                    ESVi.atext/ESVi                          text (King James Version sample, key numbers)
 *   esvi_notes.zip              ESVi Notes.atool/ESVi Notes              notes tool keyed to verses
 *   easton.zip                  Easton.atool/Easton (+ Resources/...)    English dictionary with links
 *   km_hebrew_dictionary.zip    KM Hebrew Dictionary.atool/...           Hebrew lexicon by key number
 *   mounce_greek_dictionary.zip Mounce Greek Dictionary.atool/...        Greek lexicon by key number
 *
 * With TEST-OUT-DIR (normally src/test/resources/modules) it also writes web.zip, WEB.atext/WEB, a
 * second text (World English Bible sample) that tests install through the app's module installer.
 *
 * The Bible text is the King James Version and the World English Bible (both public domain); the
 * articles are short texts written for these samples.
 * Usage: java src/build/MakeSampleModules.java OUT-DIR [TEST-OUT-DIR]
 */
public class MakeSampleModules {

	// ---------------------------------------------------------------- big-endian writer

	static final class Out {
		/**
		 * Collects every byte written; each writer appends most significant byte first, and
		 * toArray returns the finished module.
		 */
		final ByteArrayOutputStream b = new ByteArrayOutputStream();

		/**
		 * Keeps only the low 8 bits, so out-of-range values wrap: u8(-1) and u8(511) both write
		 * 0xff.
		 */
		void u8(int v) { b.write(v & 0xff); }
		/**
		 * Two's complement in 16 bits, high byte first: i16(-32766) writes 0x80 0x02, since -32766
		 * & 0xffff is 0x8002; any higher bits are dropped.
		 */
		void i16(int v) { u8(v >> 8); u8(v); }
		/**
		 * Four bytes, high byte first, through u8, so each shifted value is cut to its own byte.
		 */
		void i32(int v) { u8(v >> 24); u8(v >> 16); u8(v >> 8); u8(v); }
		void bytes(byte[] v) { b.write(v, 0, v.length); }
		/** A Pascal str[max]: length byte, then the characters, padded to max + 1 bytes. */
		void str(String s, int max) {
			// The ASCII check runs before anything is written, so a bad string throws without
			// leaving a partial record; a string longer than max is cut to its first max bytes.
			byte[] c = mac(s);
			int n = Math.min(c.length, max);
			u8(n);
			b.write(c, 0, n);
			// Pads up to max, so the record is always 1 + max bytes: str("1.0", 15) writes 3, the
			// three characters and 12 zero bytes, 16 in all.
			for (int i = n; i < max; i++) u8(0);
		}
		byte[] toArray() { return b.toByteArray(); }
	}

	/** Sample text is plain ASCII, which MacRoman shares. */
	static byte[] mac(String s) {
		// Checks every character before encoding, because US_ASCII encoding replaces a character
		// it cannot map instead of failing. A carriage return, used as the paragraph break in the
		// about texts, is below the limit and passes.
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) > 126 && s.charAt(i) != 13)
				throw new IllegalArgumentException("non-ASCII character in sample text: " + s);
		return s.getBytes(StandardCharsets.US_ASCII);
	}

	// ---------------------------------------------------------------- shared sections

	static void header(Out o, String fullName, String docName, int corpus, int lang, int flags, int display, int docClass, String about) {
		// The full name as str[255] (256 bytes) opens the module; every later section follows
		// directly after this fixed-width part.
		o.str(fullName, 255);
		// VersionInfoRec
		o.str(docName, 31);
		o.i16(corpus);
		o.i16(lang);
		o.i32(flags);
		o.i16(display);
		o.i16(docClass);
		// TextHeader
		o.str("", 31);
		o.str("", 255);
		o.i16(0);
		o.i16(0);
		o.str("1.0", 15);
		// about text
		byte[] a = mac(about);
		o.i32(a.length);
		o.bytes(a);
	}

	/** Word list: count, 1-based start pointers, char count and chars (no index: language 1). */
	static void wordList(Out o, List<String> words) {
		// Example: ["and", "god"] writes count 2, pointers 1 and 4, character count 6 and the
		// characters "andgod"; each pointer advances by the previous word's length, so it marks
		// where the word begins in the joined characters.
		o.i32(words.size());
		int pos = 1;
		for (String w : words) { o.i32(pos); pos += w.length(); }
		// An empty list writes only its zero count, with no character count after it.
		if (!words.isEmpty()) {
			StringBuilder all = new StringBuilder();
			for (String w : words) all.append(w);
			byte[] c = mac(all.toString());
			o.i32(c.length);
			o.bytes(c);
		}
	}

	/** A book's verses per chapter. */
	static final class Book {
		final String name, abbr;
		/**
		 * Written into the match table and used in the tools' verse keys; in BOOKS, Genesis is 1
		 * and John 43.
		 */
		final int stdNum;
		/**
		 * One entry per chapter, in order: chapter c has chapterVerses[c - 1] verses, so the
		 * sample Genesis has 10 and 7.
		 */
		final int[] chapterVerses;
		Book(String name, String abbr, int stdNum, int... chapterVerses) {
			this.name = name; this.abbr = abbr; this.stdNum = stdNum; this.chapterVerses = chapterVerses;
		}
		/**
		 * Sum of the chapter counts: 17 for the sample Genesis, 14 for John.
		 */
		int numVerses() { int n = 0; for (int v : chapterVerses) n += v; return n; }
	}

	/** Book names, abbreviations (str[15]) and the verse table, then (for new tables) the match table. */
	static void bookTables(Out o, List<Book> books, boolean withMatch) {
		// Names and abbreviations are written as two separate runs with all names first, so the
		// runs take count x 32 and count x 16 bytes.
		o.i32(books.size());
		for (Book b : books) o.str(b.name, 31);
		for (Book b : books) o.str(b.abbr, 15);
		// TVsTable: cumulative chapters and verses per book (absolute verses start at -32766)
		int chaps = 0, verse = -32767;
		List<Integer> chapEnds = new ArrayList<>();
		// Running chapter totals: Genesis writes 2 and John writes 3.
		for (Book b : books) { chaps += b.chapterVerses.length; o.i16(chaps); }
		// Running verse totals from -32767 give each book's last absolute verse: Genesis -32767 +
		// 17 = -32750, John -32750 + 14 = -32736.
		for (Book b : books) { verse += b.numVerses(); o.i16(verse); }
		// Restarts the count so the chapter table uses the same numbering as the book table.
		verse = -32767;
		// One entry per chapter across all books, holding the chapter's last absolute verse:
		// -32757, -32750 and -32736 for the sample books.
		for (Book b : books) for (int v : b.chapterVerses) { verse += v; chapEnds.add(verse); }
		o.i32(chapEnds.size());
		for (int e : chapEnds) o.i16(e);
		for (int i = 0; i < chapEnds.size(); i++) o.i16(0);   // no exception pointers
		o.i32(0);                                              // no exception records
		if (withMatch) {
			// TVsMatch (new layout): standard book of each book, then per book match flag, inverse
			// flag and both counts; no arrays, so verses map to themselves.
			for (Book b : books) o.i16(b.stdNum);
			// For the sample books this writes 0, 0, 17, 17 and then 0, 0, 14, 14.
			for (Book b : books) { o.i32(0); o.i32(0); o.i32(b.numVerses()); o.i32(b.numVerses()); }
		}
	}

	/** Absolute verse number (first verse of the text is -32766). */
	static int absVerse(List<Book> books, int bookIndex, int chapter, int verse) {
		int n = 0;
		for (int i = 0; i < bookIndex; i++) n += books.get(i).numVerses();
		Book b = books.get(bookIndex);
		for (int c = 1; c < chapter; c++) n += b.chapterVerses[c - 1];
		return -32767 + n + verse;
	}

	/** Verse of a book counted from its start. */
	static int bookVerse(Book b, int chapter, int verse) {
		// Adds up the verses of the earlier chapters: Genesis 2:3 is 10 + 3 = 13, John 1:14 is 14.
		// A chapter past the book's last raises ArrayIndexOutOfBoundsException.
		int n = 0;
		for (int c = 1; c < chapter; c++) n += b.chapterVerses[c - 1];
		return n + verse;
	}

	/** A paragraph of a display list. */
	static final class Para {
		final String text;
		final List<int[]> styles = new ArrayList<>();   // start, font, size, superscript, colour, face, smallcaps
		/**
		 * Character offsets within this paragraph's text, in increasing order; displayList takes
		 * each word's end from the next start.
		 */
		final List<Integer> words = new ArrayList<>();  // word starts
		final List<int[]> links = new ArrayList<>();    // start, stop, group, range, index
		Para(String text) { this.text = text; }
	}

	/** The four sections of a display list. */
	static void displayList(Out o, List<Para> paras) {
		// Each section has the same shape: a running total per paragraph, then the grand total,
		// then the items in paragraph order. Text example: paragraphs "ab" and "cde" give ends 2
		// and 5, total 5, and the bytes abcde.
		o.i32(paras.size());
		int cum = 0;
		for (Para p : paras) { cum += mac(p.text).length; o.i32(cum); }
		o.i32(cum);
		for (Para p : paras) o.bytes(mac(p.text));
		cum = 0;
		// Each style run is 12 bytes: five 16-bit values and then two single bytes, in the order
		// listed on Para.styles.
		for (Para p : paras) { cum += p.styles.size(); o.i32(cum); }
		o.i32(cum);
		for (Para p : paras)
			for (int[] s : p.styles) { o.i16(s[0]); o.i16(s[1]); o.i16(s[2]); o.i16(s[3]); o.i16(s[4]); o.u8(s[5]); o.u8(s[6]); }
		cum = 0;
		// Example: starts 0 and 3 in the paragraph "In the" give ends 3 and 6, so each word's span
		// also covers the blank that follows it.
		for (Para p : paras) { cum += p.words.size(); o.i32(cum); }
		o.i32(cum);
		// each word is given by its end: where the next word starts, the last one at the paragraph's end
		for (Para p : paras)
			for (int k = 0; k < p.words.size(); k++) o.i16((k + 1 < p.words.size()) ? p.words.get(k + 1) : mac(p.text).length);
		cum = 0;
		// Each link is 12 bytes: start, stop, group and range as 16-bit values, then the index as
		// 32 bits.
		for (Para p : paras) { cum += p.links.size(); o.i32(cum); }
		o.i32(cum);
		for (Para p : paras)
			for (int[] l : p.links) { o.i16(l[0]); o.i16(l[1]); o.i16(l[2]); o.i16(l[3]); o.i32(l[4]); }
	}

	/** A block section (pictures, thumbnails): count, cumulative sizes, total, bytes. */
	static void blockSection(Out o, List<byte[]> items) {
		// An item's running end lets it be cut out of the joined bytes; an empty list writes count
		// 0 and total 0 with no bytes.
		o.i32(items.size());
		int cum = 0;
		for (byte[] it : items) { cum += it.length; o.i32(cum); }
		o.i32(cum);
		for (byte[] it : items) o.bytes(it);
	}

	/** An index: per word the 1-based start of its entries, then the entries (2 or 4 bytes). */
	static void indexList(Out o, List<List<Integer>> perWord, boolean longEntries) {
		// Example: [[a, b], [], [c]] writes count 3, starts 1, 0 and 3, total 3, then a, b, c; a
		// word with no entries gets start 0 and does not advance the position.
		o.i32(perWord.size());
		int pos = 1;
		for (List<Integer> l : perWord) { o.i32(l.isEmpty() ? 0 : pos); pos += l.size(); }
		o.i32(pos - 1);
		// Absolute verses in the text fit in 16 bits. Tool references of (article + 1) x 1000 +
		// word reach 33001 from the 33rd article on, so tools pass true.
		for (List<Integer> l : perWord) for (int e : l) { if (longEntries) o.i32(e); else o.i16(e); }
	}

	// ---------------------------------------------------------------- text module

	static final List<Book> BOOKS = Arrays.asList(
			new Book("Genesis", "Gen", 1, 10, 7),
			new Book("John", "John", 43, 14));

	/**
	 * Each inner array holds one verse, with its text at index 0. Together the three arrays must
	 * hold every verse of BOOKS in order (10, 7 and 14), because makeText numbers verses by their
	 * position across them.
	 */
	static final String[][] GENESIS_1 = {
		{"In the beginning God created the heaven and the earth."},
		{"And the earth was without form, and void; and darkness was upon the face of the deep. And the Spirit of God moved upon the face of the waters."},
		{"And God said, Let there be light: and there was light."},
		{"And God saw the light, that it was good: and God divided the light from the darkness."},
		{"And God called the light Day, and the darkness he called Night. And the evening and the morning were the first day."},
		{"And God said, Let there be a firmament in the midst of the waters, and let it divide the waters from the waters."},
		{"And God made the firmament, and divided the waters which were under the firmament from the waters which were above the firmament: and it was so."},
		{"And God called the firmament Heaven. And the evening and the morning were the second day."},
		{"And God said, Let the waters under the heaven be gathered together unto one place, and let the dry land appear: and it was so."},
		{"And God called the dry land Earth; and the gathering together of the waters called he Seas: and God saw that it was good."},
	};
	static final String[][] GENESIS_2 = {
		{"Thus the heavens and the earth were finished, and all the host of them."},
		{"And on the seventh day God ended his work which he had made; and he rested on the seventh day from all his work which he had made."},
		{"And God blessed the seventh day, and sanctified it: because that in it he had rested from all his work which God created and made."},
		{"These are the generations of the heavens and of the earth when they were created, in the day that the LORD God made the earth and the heavens,"},
		{"And every plant of the field before it was in the earth, and every herb of the field before it grew: for the LORD God had not caused it to rain upon the earth, and there was not a man to till the ground."},
		{"But there went up a mist from the earth, and watered the whole face of the ground."},
		{"And the LORD God formed man of the dust of the ground, and breathed into his nostrils the breath of life; and man became a living soul."},
	};
	static final String[][] JOHN_1 = {
		{"In the beginning was the Word, and the Word was with God, and the Word was God."},
		{"The same was in the beginning with God."},
		{"All things were made by him; and without him was not any thing made that was made."},
		{"In him was life; and the life was the light of men."},
		{"And the light shineth in darkness; and the darkness comprehended it not."},
		{"There was a man sent from God, whose name was John."},
		{"The same came for a witness, to bear witness of the Light, that all men through him might believe."},
		{"He was not that Light, but was sent to bear witness of that Light."},
		{"That was the true Light, which lighteth every man that cometh into the world."},
		{"He was in the world, and the world was made by him, and the world knew him not."},
		{"He came unto his own, and his own received him not."},
		{"But as many as received him, to them gave he power to become the sons of God, even to them that believe on his name:"},
		{"Which were born, not of blood, nor of the will of the flesh, nor of the will of man, but of God."},
		{"And the Word was made flesh, and dwelt among us, (and we beheld his glory, the glory as of the only begotten of the Father,) full of grace and truth."},
	};

	/** The same verses in the World English Bible (public domain), for a second text module. */
	static final String[][] WEB_GENESIS_1 = {
		{"In the beginning, God created the heavens and the earth."},
		{"The earth was formless and empty. Darkness was on the surface of the deep and God's Spirit was hovering over the surface of the waters."},
		{"God said, \"Let there be light,\" and there was light."},
		{"God saw the light, and saw that it was good. God divided the light from the darkness."},
		{"God called the light \"day\", and the darkness he called \"night\". There was evening and there was morning, the first day."},
		{"God said, \"Let there be an expanse in the middle of the waters, and let it divide the waters from the waters.\""},
		{"God made the expanse, and divided the waters which were under the expanse from the waters which were above the expanse; and it was so."},
		{"God called the expanse \"sky\". There was evening and there was morning, a second day."},
		{"God said, \"Let the waters under the sky be gathered together to one place, and let the dry land appear\"; and it was so."},
		{"God called the dry land \"earth\", and the gathering together of the waters he called \"seas\". God saw that it was good."},
	};
	static final String[][] WEB_GENESIS_2 = {
		{"The heavens, the earth, and all their vast array were finished."},
		{"On the seventh day God finished his work which he had done; and he rested on the seventh day from all his work which he had done."},
		{"God blessed the seventh day, and made it holy, because he rested in it from all his work of creation which he had done."},
		{"This is the history of the generations of the heavens and of the earth when they were created, in the day that Yahweh God made the earth and the heavens."},
		{"No plant of the field was yet in the earth, and no herb of the field had yet sprung up; for Yahweh God had not caused it to rain on the earth. There was not a man to till the ground,"},
		{"but a mist went up from the earth, and watered the whole surface of the ground."},
		{"Yahweh God formed man from the dust of the ground, and breathed into his nostrils the breath of life; and man became a living soul."},
	};
	/**
	 * These verses contain apostrophes and quotation marks; tokenize splits "hasn't" into the
	 * words hasn and t with the mark "'" between them.
	 */
	static final String[][] WEB_JOHN_1 = {
		{"In the beginning was the Word, and the Word was with God, and the Word was God."},
		{"The same was in the beginning with God."},
		{"All things were made through him. Without him, nothing was made that has been made."},
		{"In him was life, and the life was the light of men."},
		{"The light shines in the darkness, and the darkness hasn't overcome it."},
		{"There came a man, sent from God, whose name was John."},
		{"The same came as a witness, that he might testify about the light, that all might believe through him."},
		{"He was not the light, but was sent that he might testify about the light."},
		{"The true light that enlightens everyone was coming into the world."},
		{"He was in the world, and the world was made through him, and the world didn't recognize him."},
		{"He came to his own, and those who were his own didn't receive him."},
		{"But as many as received him, to them he gave the right to become God's children, to those who believe in his name:"},
		{"who were born not of blood, nor of the will of the flesh, nor of the will of man, but of God."},
		{"The Word became flesh, and lived among us. We saw his glory, such glory as of the only born Son of the Father, full of grace and truth."},
	};

	/** Key numbers of some words: Hebrew in Genesis, Greek in John. */
	static final Map<String, String> HEBREW_KEYS = new LinkedHashMap<>();
	static final Map<String, String> GREEK_KEYS = new LinkedHashMap<>();
	static {
		// Keys are looked up by lowercased word; Genesis verses use the Hebrew map and John verses
		// the Greek map, so "light" gets H0216 in Genesis and G5457 in John.
		HEBREW_KEYS.put("beginning", "H7225");
		HEBREW_KEYS.put("god", "H0430");
		HEBREW_KEYS.put("created", "H1254");
		HEBREW_KEYS.put("heaven", "H8064");
		HEBREW_KEYS.put("earth", "H0776");
		HEBREW_KEYS.put("light", "H0216");
		GREEK_KEYS.put("beginning", "G0746");
		GREEK_KEYS.put("word", "G3056");
		GREEK_KEYS.put("god", "G2316");
		GREEK_KEYS.put("life", "G2222");
		GREEK_KEYS.put("light", "G5457");
		GREEK_KEYS.put("flesh", "G4561");
		GREEK_KEYS.put("grace", "G5485");
		GREEK_KEYS.put("truth", "G0225");
	}
	/** Lemma and transliteration of each key number. */
	static final Map<String, String[]> KEY_LEMMAS = new TreeMap<>();
	static {
		// Every key number in the two key maps needs an entry here, since makeText reads the lemma
		// and transliteration of each key it uses without a null check.
		KEY_LEMMAS.put("G0225", new String[]{"aletheia", "aletheia"});
		KEY_LEMMAS.put("G2222", new String[]{"zoe", "zoe"});
		KEY_LEMMAS.put("G2316", new String[]{"theos", "theos"});
		KEY_LEMMAS.put("G3056", new String[]{"logos", "logos"});
		KEY_LEMMAS.put("G4561", new String[]{"sarx", "sarx"});
		KEY_LEMMAS.put("G5457", new String[]{"phos", "phos"});
		KEY_LEMMAS.put("G5485", new String[]{"charis", "charis"});
		KEY_LEMMAS.put("G0746", new String[]{"arche", "arche"});
		KEY_LEMMAS.put("H1254", new String[]{"bara", "bara"});
		KEY_LEMMAS.put("H0216", new String[]{"or", "or"});
		KEY_LEMMAS.put("H0430", new String[]{"elohim", "elohim"});
		KEY_LEMMAS.put("H7225", new String[]{"reshith", "reshith"});
		KEY_LEMMAS.put("H0776", new String[]{"erets", "erets"});
		KEY_LEMMAS.put("H8064", new String[]{"shamayim", "shamayim"});
	}

	/** A token of a verse: a word or the characters between two words (a mark). */
	static final class Token {
		final String text;
		/**
		 * Offset of the token in the verse text, after any leading blanks of a mark are skipped.
		 */
		final int start;
		final boolean isWord;
		Token(String text, int start, boolean isWord) { this.text = text; this.start = start; this.isWord = isWord; }
	}

	/**
	 * Words are runs of letters; the characters between two words other than a single blank form
	 * a mark, which keeps its trailing blank (", ", "; ", ". ", or "." at the end of the verse).
	 */
	static List<Token> tokenize(String s) {
		List<Token> tokens = new ArrayList<>();
		int i = 0;
		while (i < s.length()) {
			int j = i;
			// Example: "In the beginning God created the heaven and the earth." gives the words In
			// at 0, the at 3, beginning at 7, and so on to earth at 48, then the mark "." at 53.
			if (Character.isLetter(s.charAt(i))) {
				while (j < s.length() && Character.isLetter(s.charAt(j))) j++;
				tokens.add(new Token(s.substring(i, j), i, true));
			} else {
				while (j < s.length() && !Character.isLetter(s.charAt(j))) j++;
				// Non-letters include digits and apostrophes, so "God's" becomes the word God, the
				// mark "'" and the word s.
				String gap = s.substring(i, j);
				// A gap of exactly one blank is the ordinary separator and makes no token; any
				// other gap, such as ", " or ". ", becomes a mark.
				if (!gap.equals(" ")) {
					// a mark does not start with the blank before it
					int lead = 0;
					while (lead < gap.length() - 1 && gap.charAt(lead) == ' ') lead++;
					// The blank-skipping loop stops one short of the end, so a gap made only of
					// blanks keeps its last blank as the mark.
					tokens.add(new Token(gap.substring(lead), i + lead, false));
				}
			}
			i = j;
		}
		return tokens;
	}

	/**
	 * Builds the main sample text from the King James arrays; the about text uses a carriage
	 * return as its paragraph break.
	 */
	static byte[] makeText() {
		return makeText("ESVi sample text (King James Version, Genesis 1-2 and John 1, selections)", "ESVi",
				"Sample text module.\rThe Bible text is the King James Version (1769), which is in the public domain. Only Genesis 1:1-10, 2:1-7 and John 1:1-14 are included. Some words carry Strong's-style key numbers.",
				GENESIS_1, GENESIS_2, JOHN_1);
	}

	/**
	 * Works in two passes: the first tokenizes every verse and collects the sorted word, mark and
	 * key lists, and the second numbers every token against those lists, so each list is complete
	 * before any number is given out.
	 */
	static byte[] makeText(String fullName, String docName, String about, String[][] genesis1, String[][] genesis2, String[][] john1) {
		List<String[]> verses = new ArrayList<>();
		List<Integer> verseBook = new ArrayList<>();
		// verseBook holds the BOOKS index of each verse and picks the key map: 0 for Hebrew, 1 for
		// Greek.
		for (String[] v : genesis1) { verses.add(v); verseBook.add(0); }
		for (String[] v : genesis2) { verses.add(v); verseBook.add(0); }
		for (String[] v : john1) { verses.add(v); verseBook.add(1); }

		// word, mark and key lists, sorted by byte value
		TreeSet<String> wordSet = new TreeSet<>(), markSet = new TreeSet<>(), keySet = new TreeSet<>();
		List<List<Token>> verseTokens = new ArrayList<>();
		for (int v = 0; v < verses.size(); v++) {
			List<Token> tokens = tokenize(verses.get(v)[0]);
			verseTokens.add(tokens);
			Map<String, String> keys = verseBook.get(v) == 0 ? HEBREW_KEYS : GREEK_KEYS;
			for (Token t : tokens) {
				if (t.isWord) {
					// Words are stored lowercased, so "And" and "and" share one word number; the
					// case comes back through the sign in the word stream.
					wordSet.add(t.text.toLowerCase());
					String k = keys.get(t.text.toLowerCase());
					if (k != null) keySet.add(k);
				} else
					markSet.add(t.text);
			}
		}
		// The lists are now fixed in sorted order; a word's number is its index plus one, and keys
		// sort every G number before every H number.
		List<String> words = new ArrayList<>(wordSet), marks = new ArrayList<>(markSet), keys = new ArrayList<>(keySet);

		// the two streams, the verse pointers, the word indexes and the display
		List<Integer> wordStream = new ArrayList<>(), tagStream = new ArrayList<>(), versePtrs = new ArrayList<>();
		// One list of absolute verses per word and per key, filled in verse order.
		List<List<Integer>> wordVerses = new ArrayList<>(), keyVerses = new ArrayList<>();
		for (int i = 0; i < words.size(); i++) wordVerses.add(new ArrayList<>());
		for (int i = 0; i < keys.size(); i++) keyVerses.add(new ArrayList<>());
		List<Para> paras = new ArrayList<>();
		for (int v = 0; v < verses.size(); v++) {
			// Absolute verse of the v-th verse overall: -32766 for Genesis 1:1 and -32749 for John
			// 1:1. This matches the verse table only because the verses run through BOOKS without
			// gaps.
			int absVs = -32767 + v + 1;
			// The 1-based stream position of this verse's first token; both streams grow by one
			// entry per token, so one pointer serves both.
			versePtrs.add(wordStream.size() + 1);
			Map<String, String> keyMap = verseBook.get(v) == 0 ? HEBREW_KEYS : GREEK_KEYS;
			Para p = new Para(verses.get(v)[0]);
			for (Token t : verseTokens.get(v)) {
				// Every token's start becomes a display word, marks included, so each mark is a
				// display word of its own.
				p.words.add(t.start);
				if (t.isWord) {
					String lower = t.text.toLowerCase();
					int wd = words.indexOf(lower) + 1;
					// A word starting with a capital is stored negated: if "god" is word 20, "God"
					// is written as -20.
					wordStream.add(Character.isUpperCase(t.text.charAt(0)) ? -wd : wd);
					List<Integer> wv = wordVerses.get(wd - 1);
					// Verses arrive in increasing order, so checking against the last entry is
					// enough to list each verse once for a word, even when the word repeats in
					// that verse.
					if (wv.isEmpty() || wv.get(wv.size() - 1) != absVs) wv.add(absVs);
					String k = keyMap.get(lower);
					if (k != null) {
						int kn = keys.indexOf(k) + 1;
						// The tag is the 1-based key number when the word has a key in this book's
						// map, otherwise 0, which keeps the tag stream aligned one to one with the
						// word stream.
						tagStream.add(kn);
						List<Integer> kv = keyVerses.get(kn - 1);
						if (kv.isEmpty() || kv.get(kv.size() - 1) != absVs) kv.add(absVs);
					} else
						tagStream.add(0);
				} else {
					// Marks are numbered above 32500, the first mark in sorted order being 32501,
					// and the same value goes into both streams; more than 267 marks would exceed
					// the 16-bit range.
					int mark = 32500 + marks.indexOf(t.text) + 1;
					wordStream.add(mark);
					tagStream.add(mark);
				}
			}
			paras.add(p);
		}

		Out o = new Out();
		// flags: 4 key numbers, 8 new matching tables; display 1: a display list
		header(o, fullName, docName, 0, 1, 4 | 8, 1, 10, about);
		// Text modules always write the match table, in line with flag 8 in the header.
		bookTables(o, BOOKS, true);
		wordList(o, words);
		wordList(o, marks);
		wordList(o, keys);                       // tag list: the key numbers
		// Lemmas are split by the key's first letter; because keys are sorted, the Greek lemmas
		// follow the order of the G keys and the Hebrew lemmas that of the H keys, while translits
		// follows the full key order.
		List<String> greekLemmas = new ArrayList<>(), hebrewLemmas = new ArrayList<>(), translits = new ArrayList<>();
		for (String k : keys) {
			String[] lt = KEY_LEMMAS.get(k);
			if (k.startsWith("G")) greekLemmas.add(lt[0]); else hebrewLemmas.add(lt[0]);
			translits.add(lt[1]);
		}
		wordList(o, keys);                       // key list 0: Greek keys, then Hebrew keys
		wordList(o, greekLemmas);                // key list 1
		wordList(o, hebrewLemmas);               // key list 2
		wordList(o, translits);                  // key list 3
		// Both indexes hold absolute verses, which fit in 16-bit entries.
		indexList(o, wordVerses, false);
		indexList(o, keyVerses, false);
		// text list: verse pointers, streams 0 (words) and 1 (tags)
		o.i32(versePtrs.size());
		for (int ptr : versePtrs) o.i32(ptr);
		// Two streams, numbered 0 and 1, share one entry count; every word entry is written before
		// the first tag entry.
		o.i32(2);
		o.i16(0);
		o.i16(1);
		o.i32(wordStream.size());
		for (int e : wordStream) o.i16(e);
		for (int e : tagStream) o.i16(e);
		// One display paragraph per verse, with a word entry for each token and no style runs or
		// links.
		displayList(o, paras);
		return o.toArray();
	}

	// ---------------------------------------------------------------- tool modules

	/** An article: its title and body paragraphs; links are [paragraph, text, group, range, index]. */
	static final class Article {
		final String title;
		final String[] body;
		/**
		 * Each link holds the paragraph index within the article (0 is the title), the text to
		 * find in that paragraph, group, range and index; makeTool turns the text into start and
		 * stop offsets.
		 */
		final List<Object[]> links = new ArrayList<>();
		final List<String> keys = new ArrayList<>();         // key-number words (lexicons)
		final List<int[]> verseRefs = new ArrayList<>();      // {book index, chapter, verse} (notes, scripture words)
		Article(String title, String... body) { this.title = title; this.body = body; }
		/**
		 * Returns the article so calls can be chained; a Scripture link's index may later be
		 * rewritten by scriptureLinksToWords.
		 */
		Article link(int para, String text, int group, int range, int index) { links.add(new Object[]{para, text, group, range, index}); return this; }
	}

	/**
	 * Settings for makeTool: flag 8 adds the match table, 16 the picture block and 8192 the
	 * external strings, while hasVerseTable, scriptureTitles and keyGroup choose which word groups
	 * are built.
	 */
	static final class Tool {
		String fileName, docName, fullName, about;
		int helpsType, flags;
		boolean hasVerseTable, scriptureTitles;
		String titleGroupName = "Titles";
		boolean keyGroup;
		final List<Article> articles = new ArrayList<>();
		final List<byte[]> pictures = new ArrayList<>();
		final List<String> externalStrings = new ArrayList<>();
	}

	/**
	 * First turns every article into display paragraphs while collecting each content word's
	 * references, then writes the header, format record, optional verse table, word groups, title
	 * indices, display list and optional sections in that fixed order.
	 */
	static byte[] makeTool(Tool t) {
		List<Article> arts = t.articles;
		// Each word reference is (article + 1) x modulo + the word's position in the article: the
		// third word of the second article is 2003. An article with modulo or more words would
		// give references that read as the next article's.
		int modulo = 1000;
		// paragraphs of every article: the title, then the body
		List<Para> paras = new ArrayList<>();
		List<Integer> articleFirstPara = new ArrayList<>();
		TreeMap<String, List<Integer>> contentWords = new TreeMap<>();
		for (int a = 0; a < arts.size(); a++) {
			Article art = arts.get(a);
			// 1-based index of the article's title paragraph in the combined list, later written
			// as the article's text pointer.
			articleFirstPara.add(paras.size() + 1);
			// Positions run on through the title and all body paragraphs, so the title's first
			// word is position 1, the reference (a + 1) x modulo + 1 that the title, key and
			// Scripture groups use.
			int wordPos = 0;
			List<String> texts = new ArrayList<>();
			texts.add(art.title);
			texts.addAll(Arrays.asList(art.body));
			for (int pi = 0; pi < texts.size(); pi++) {
				Para p = new Para(texts.get(pi));
				// The title runs at size 16 with face 1 and body paragraphs use all-zero styles;
				// either way each paragraph starts with a run at offset 0.
				if (pi == 0)
					p.styles.add(new int[]{0, 0, 16, 0, 0, 1, 0});
				else
					p.styles.add(new int[]{0, 0, 0, 0, 0, 0, 0});
				String s = p.text;
				int i = 0;
				while (i < s.length()) {
					// Here words are runs of letters or digits, so "1:1" gives two words 1; only
					// word starts are stored, and marks make no display words in tools.
					if (Character.isLetterOrDigit(s.charAt(i))) {
						int j = i;
						while (j < s.length() && Character.isLetterOrDigit(s.charAt(j))) j++;
						p.words.add(i);
						wordPos++;
						String w = s.substring(i, j).toLowerCase();
						contentWords.computeIfAbsent(w, x -> new ArrayList<>());
						List<Integer> refs = contentWords.get(w);
						int ref = (a + 1) * modulo + wordPos;
						if (refs.isEmpty() || refs.get(refs.size() - 1) != ref) refs.add(ref);
						i = j;
					} else
						i++;
				}
				for (Object[] l : art.links) {
					// Link paragraph numbers count the title as 0, the same as pi.
					if ((Integer) l[0] == pi) {
						// indexOf takes the first match, so a link whose text also appears earlier
						// in the paragraph is placed there; text that is not found stops the
						// build.
						int start = s.indexOf((String) l[1]);
						if (start < 0) throw new IllegalStateException("link text not found: " + l[1]);
						p.links.add(new int[]{start, start + ((String) l[1]).length(), (Integer) l[2], (Integer) l[3], (Integer) l[4]});
						// a picture is drawn where a style run ends (TText.DrawTText): its link text has a
						// run of its own, in italics
						if ((Math.abs((Integer) l[2]) >= 2000) && (Math.abs((Integer) l[2]) <= 2020)) {
							int stop = start + ((String) l[1]).length();
							// Runs already starting at the link's start or stop are dropped first,
							// so no two runs share an offset. Example: "View picture" spans 0 to
							// 12, so the plain run at 0 is replaced by an italic run and a plain
							// run is added at 12.
							p.styles.removeIf(st -> (st[0] == start) || (st[0] == stop));
							p.styles.add(new int[]{start, 0, 0, 0, 0, 2, 0});
							p.styles.add(new int[]{stop, 0, 0, 0, 0, 0, 0});
							// The added runs go at the end of the list, so sorting puts the runs
							// back in offset order.
							p.styles.sort((x, y) -> Integer.compare(x[0], y[0]));
						}
					}
				}
				paras.add(p);
			}
		}

		Out o = new Out();
		int display = 1;
		// The tool's helps type goes in the place where the text module writes its language.
		header(o, t.fullName, t.docName, 0, t.helpsType, t.flags, display, 11, t.about);
		// HelpFormatRec: modulo factor, six default hypertext groups, two switches, no exceptions
		o.i32(modulo);
		for (int i = 0; i < 6; i++) o.i32(1);
		o.i16(0);
		o.i16(0);
		o.i32(0);
		// SpecialEntryRec: no entry-title list; a verse table when the tool refers to verses
		o.i16(0);
		o.i16(t.hasVerseTable ? 1 : 0);
		// Tools that set flag 8 get the match table in their verse table.
		if (t.hasVerseTable) bookTables(o, BOOKS, (t.flags & 8) != 0);

		// word groups
		List<String> groupNames = new ArrayList<>();
		List<Integer> groupLangs = new ArrayList<>();
		List<List<String>> groupWords = new ArrayList<>();
		List<List<List<Integer>>> groupRefs = new ArrayList<>();
		List<List<int[]>> groupVerses = new ArrayList<>();
		// 1-based word number of each article's title within group 1.
		int[] articleTitleWord = new int[arts.size()];

		if (t.scriptureTitles) {
			// group 1: the verses the articles are about (standard book, verse in the book)
			TreeMap<Long, List<Integer>> verseArticles = new TreeMap<>();
			for (int a = 0; a < arts.size(); a++)
				for (int[] vr : arts.get(a).verseRefs) {
					Book b = BOOKS.get(vr[0]);
					long key = (long) b.stdNum * 65536 + bookVerse(b, vr[1], vr[2]);
					// Articles on the same verse share its entry, and each is referenced by its
					// first word.
					verseArticles.computeIfAbsent(key, x -> new ArrayList<>()).add((a + 1) * modulo + 1);
				}
			List<int[]> vs = new ArrayList<>();
			List<List<Integer>> refs = new ArrayList<>();
			for (Map.Entry<Long, List<Integer>> e : verseArticles.entrySet()) {
				vs.add(new int[]{(int) (e.getKey() / 65536), (int) (e.getKey() % 65536)});
				refs.add(e.getValue());
			}
			for (int a = 0; a < arts.size(); a++) {
				// Only an article's first verse sets its title word, and an article with no verse
				// raises IndexOutOfBoundsException here. For the notes, Gen 1:1, Gen 1:2, John 1:1
				// and John 1:14 get words 1 to 4.
				int[] vr = arts.get(a).verseRefs.get(0);
				Book b = BOOKS.get(vr[0]);
				long key = (long) b.stdNum * 65536 + bookVerse(b, vr[1], vr[2]);
				articleTitleWord[a] = new ArrayList<>(verseArticles.keySet()).indexOf(key) + 1;
			}
			groupNames.add("Scripture");
			groupLangs.add(-1);
			groupWords.add(null);
			groupRefs.add(refs);
			groupVerses.add(vs);
		} else {
			// group 1: the titles, each title one word
			TreeMap<String, List<Integer>> titles = new TreeMap<>();
			// Titles become lowercased words, so two articles with the same title would share one
			// word holding both references.
			for (int a = 0; a < arts.size(); a++)
				titles.computeIfAbsent(arts.get(a).title.toLowerCase(), x -> new ArrayList<>()).add((a + 1) * modulo + 1);
			List<String> tw = new ArrayList<>(titles.keySet());
			// In the easton tool the sorted titles creation, firmament, john, light and word give
			// title words 1 to 5 in article order.
			for (int a = 0; a < arts.size(); a++) articleTitleWord[a] = tw.indexOf(arts.get(a).title.toLowerCase()) + 1;
			groupNames.add(t.titleGroupName);
			groupLangs.add(1);
			groupWords.add(tw);
			groupRefs.add(new ArrayList<>(titles.values()));
			groupVerses.add(null);
		}
		if (t.keyGroup) {
			// Key number strings sort as text, not as numbers: the Hebrew keys come out as 1254,
			// 216, 430, 7225, 776, 8064.
			TreeMap<String, List<Integer>> keyWords = new TreeMap<>();
			for (int a = 0; a < arts.size(); a++)
				for (String k : arts.get(a).keys)
					keyWords.computeIfAbsent(k, x -> new ArrayList<>()).add((a + 1) * modulo + 1);
			groupNames.add("Key Numbers");
			groupLangs.add(1);
			groupWords.add(new ArrayList<>(keyWords.keySet()));
			groupRefs.add(new ArrayList<>(keyWords.values()));
			groupVerses.add(null);
		}
		// The English group is always present, after the title group and any key group, so the
		// easton tool's groups are Titles 1, English 2 and Scripture 3, which is the group its
		// Scripture links name.
		groupNames.add("English");
		groupLangs.add(1);
		groupWords.add(new ArrayList<>(contentWords.keySet()));
		groupRefs.add(new ArrayList<>(contentWords.values()));
		groupVerses.add(null);
		if (t.hasVerseTable && !t.scriptureTitles) {
			// the verses the scripture links of the articles refer to
			TreeMap<Long, List<Integer>> verseArticles = new TreeMap<>();
			for (int a = 0; a < arts.size(); a++)
				for (int[] vr : arts.get(a).verseRefs) {
					Book b = BOOKS.get(vr[0]);
					long key = (long) b.stdNum * 65536 + bookVerse(b, vr[1], vr[2]);
					List<Integer> l = verseArticles.computeIfAbsent(key, x -> new ArrayList<>());
					// An article that refers to the same verse twice is listed once for it.
					if (!l.contains((a + 1) * modulo + 1)) l.add((a + 1) * modulo + 1);
				}
			List<int[]> vs = new ArrayList<>();
			// Uses the same key order as scriptureLinksToWords, which is what lets its word
			// numbers pick out these verses.
			for (Long k : verseArticles.keySet()) vs.add(new int[]{(int) (k / 65536), (int) (k % 65536)});
			groupNames.add("Scripture");
			groupLangs.add(-1);
			groupWords.add(null);
			groupRefs.add(new ArrayList<>(verseArticles.values()));
			groupVerses.add(vs);
		}
		// Each group record holds a 32-byte name and a 32-bit language, then either verse pairs as
		// two 16-bit values or a word list, then the references as 32-bit entries.
		o.i32(groupNames.size());
		for (int g = 0; g < groupNames.size(); g++) {
			o.str(groupNames.get(g), 31);
			o.i32(groupLangs.get(g));
			if (groupLangs.get(g) < 0) {
				List<int[]> vs = groupVerses.get(g);
				o.i32(vs.size());
				for (int[] v : vs) { o.i16(v[0]); o.i16(v[1]); }
			} else
				wordList(o, groupWords.get(g));
			indexList(o, groupRefs.get(g), true);
		}
		// title indices: the title word of each article in group 1
		o.i32(arts.size());
		for (int w : articleTitleWord) o.i32(w);
		// text: the first paragraph of each article, then the display
		o.i32(arts.size());
		for (int p : articleFirstPara) o.i32(p);
		displayList(o, paras);
		o.i32(0);                                              // no tab tables
		// The optional sections follow only when their flag bit is set; the easton tool sets both,
		// the other tools neither.
		if ((t.flags & 16) != 0) blockSection(o, t.pictures);
		if ((t.flags & 8192) != 0) {                          // external strings: count, str[127] each
			o.i32(t.externalStrings.size());
			for (String s : t.externalStrings) o.str(s, 127);
		}
		return o.toArray();
	}

	/** A verse as the Scripture group sorts it: standard book x 65536 + verse in the book. */
	static int verseKey(int book, int chapter, int verse) {
		// The same key as makeTool's verse groups, as an int: Genesis 1:6 is 65536 + 6 = 65542,
		// John 1:4 is 43 x 65536 + 4 = 2818052.
		Book b = BOOKS.get(book);
		return b.stdNum * 65536 + bookVerse(b, chapter, verse);
	}

	/**
	 * A Scripture link names its verse by the verse's word number in the tool's Scripture group (the
	 * verses of all articles, sorted), as the tool's readers look it up: the links are written with
	 * verseKey and turned into word numbers here.
	 */
	static void scriptureLinksToWords(Tool t, int scriptureGroup) {
		// Must run once, after every link and verseRef of the tool is added, since it replaces
		// keys with word numbers and a second run would look those numbers up as keys; a key
		// missing from the verseRefs becomes 0. In the easton tool the seven keys sort to Genesis
		// 1:1, 1:3, 1:6 and John 1:1, 1:4, 1:6, 1:14, so "Genesis 1:6-8" gets 3.
		TreeSet<Integer> keys = new TreeSet<>();
		for (Article a : t.articles)
			for (int[] vr : a.verseRefs) keys.add(verseKey(vr[0], vr[1], vr[2]));
		List<Integer> words = new ArrayList<>(keys);
		for (Article a : t.articles)
			for (Object[] l : a.links)
				if ((Integer) l[2] == scriptureGroup) l[4] = words.indexOf((Integer) l[4]) + 1;
	}

	/**
	 * Builds five articles in title order with links of several kinds, one picture and three
	 * external strings; its Scripture links are written with verseKey and renumbered at the end
	 * for group 3.
	 */
	static Tool easton(byte[] picture) {
		Tool t = new Tool();
		t.fileName = "Easton";
		t.docName = "Easton";
		t.fullName = "Easton sample dictionary";
		t.about = "Sample English Bible dictionary with a few short articles written for this sample. One article shows a Scripture link, a link to another article, a picture and a sound; another plays a longer sound in the player.";
		t.helpsType = 2;
		// The flags request the match table, the picture block and the external strings.
		t.flags = 8 | 16 | 8192;
		t.hasVerseTable = true;
		t.pictures.add(picture);
		t.externalStrings.add("creation.wav");
		t.externalStrings.add("Mounce Greek Dictionary,Key Numbers,3056");
		t.externalStrings.add("firmament.wav");
		// articles in title order: Creation, Firmament, John, Light, Word
		Article creation = new Article("Creation",
				"The making of all things by God, told at the opening of the Bible in Genesis 1:1, where the heaven and the earth are called into being.",
				"On the first day God made light; see Light. The Gospel of John begins with the same words, In the beginning.",
				"View picture. Listen to a sound.");
		// Paragraph 1 is the first body paragraph, because the title counts as 0.
		creation.link(1, "Genesis 1:1", 3, 0, verseKey(0, 1, 1));
		creation.link(2, "Light", -1, 0, -4);
		creation.link(3, "View picture", 2001, 1, 0);
		creation.link(3, "Listen to a sound", 997, 1, 1);
		// verseRefs must list every verse the article's Scripture links name, so those verses land
		// in the Scripture group and the links can be renumbered.
		creation.verseRefs.add(new int[]{0, 1, 1});
		Article firmament = new Article("Firmament",
				"The expanse God made on the second day to divide the waters above from the waters below, Genesis 1:6-8. God called the firmament Heaven.",
				"Play the sound in the player.");
		firmament.link(1, "Genesis 1:6-8", 3, 2, verseKey(0, 1, 6));
		firmament.link(2, "Play the sound in the player", 997, 2, 3);
		firmament.verseRefs.add(new int[]{0, 1, 6});
		Article john = new Article("John",
				"The name of two men in John 1: the writer of the Gospel, and John the Baptist, a man sent from God to bear witness of the Light, John 1:6-8.");
		john.link(1, "John 1:6-8", 3, 2, verseKey(1, 1, 6));
		john.verseRefs.add(new int[]{1, 1, 6});
		Article light = new Article("Light",
				"The first thing God called into being, Genesis 1:3. In John 1:4-5 the life of the Word is the light of men, which shines in darkness.",
				"See also Creation.");
		light.link(1, "Genesis 1:3", 3, 0, verseKey(0, 1, 3));
		light.link(1, "John 1:4-5", 3, 1, verseKey(1, 1, 4));
		light.link(2, "Creation", -1, 0, -1);
		light.verseRefs.add(new int[]{0, 1, 3});
		light.verseRefs.add(new int[]{1, 1, 4});
		Article word = new Article("Word",
				"A title of Christ in John 1:1 and John 1:14: the Word was with God, was God, and was made flesh.",
				"For the Greek term see logos in the Greek dictionary.");
		word.link(1, "John 1:1", 3, 0, verseKey(1, 1, 1));
		word.link(1, "John 1:14", 3, 0, verseKey(1, 1, 14));
		word.link(2, "logos", 999, 0, 2);
		word.verseRefs.add(new int[]{1, 1, 1});
		word.verseRefs.add(new int[]{1, 1, 14});
		t.articles.addAll(Arrays.asList(creation, firmament, john, light, word));
		// Group 3 is the Scripture group here, coming after Titles and English.
		scriptureLinksToWords(t, 3);
		return t;
	}

	/**
	 * Each note's title names its verse and the note has exactly one verseRef, so scriptureTitles
	 * makes group 1 a Scripture group keyed by those verses; flags 8 gives a verse table with the
	 * match table and no optional sections.
	 */
	static Tool notes() {
		Tool t = new Tool();
		t.fileName = "ESVi Notes";
		t.docName = "ESVi Notes";
		t.fullName = "ESVi Notes sample";
		t.about = "Sample notes on a few verses of the sample text, written for this sample.";
		t.helpsType = 3;
		t.flags = 8;
		t.hasVerseTable = true;
		t.scriptureTitles = true;
		Article a1 = new Article("Gen 1:1", "The opening words name God as the maker of all that is; heaven and earth together mean the whole world.");
		a1.verseRefs.add(new int[]{0, 1, 1});
		Article a2 = new Article("Gen 1:2", "Before the days of making, the earth is empty and dark, and the Spirit of God moves upon the waters.");
		a2.verseRefs.add(new int[]{0, 1, 2});
		Article a3 = new Article("John 1:1", "John begins with the words of Genesis 1:1 and speaks of the Word who was with God in the beginning.");
		a3.verseRefs.add(new int[]{1, 1, 1});
		Article a4 = new Article("John 1:14", "The Word, with God from the beginning, is made flesh and lives among men, full of grace and truth.");
		a4.verseRefs.add(new int[]{1, 1, 14});
		t.articles.addAll(Arrays.asList(a1, a2, a3, a4));
		return t;
	}

	/**
	 * One article per lemma, titled by the lemma, with its key number string in keys for the Key
	 * Numbers group; with no verse table and flags 0, the groups are Titles, Key Numbers and
	 * English, and there are no optional sections.
	 */
	static Tool lexicon(boolean greek) {
		Tool t = new Tool();
		t.keyGroup = true;
		t.flags = 0;
		t.hasVerseTable = false;
		if (greek) {
			t.fileName = t.docName = "Mounce Greek Dictionary";
			t.fullName = "Mounce Greek Dictionary sample";
			t.about = "Sample Greek lexicon keyed by key number, with a few short entries written for this sample.";
			t.helpsType = 0;
			String[][] entries = {
				{"aletheia", "225", "truth; what is real and true, as opposed to what is false. John 1:14 says the Word was full of grace and truth."},
				{"arche", "746", "beginning, origin; the first point of a thing. John 1:1 opens with the phrase in the beginning."},
				{"charis", "5485", "grace, favour, kindness freely given. In John 1:14 the Word is full of grace."},
				{"logos", "3056", "word, saying, message, account. In John 1:1 and 1:14 it is the title of the Word who was with God."},
				{"phos", "5457", "light; in John 1:4-9 the light of men that shines in darkness."},
				{"sarx", "4561", "flesh, the body, human nature. In John 1:14 the Word was made flesh."},
				{"theos", "2316", "God; also a god. Used throughout John 1, as in the Word was God."},
				{"zoe", "2222", "life, the state of being alive. In John 1:4 life is in the Word."},
			};
			for (String[] e : entries) {
				// The body repeats the lemma and the key number, so both also go into the English
				// group.
				Article a = new Article(e[0], e[0] + " (key number " + e[1] + "): " + e[2]);
				a.keys.add(e[1]);
				t.articles.add(a);
			}
		} else {
			t.fileName = t.docName = "KM Hebrew Dictionary";
			t.fullName = "KM Hebrew Dictionary sample";
			t.about = "Sample Hebrew lexicon keyed by key number, with a few short entries written for this sample.";
			t.helpsType = 1;
			String[][] entries = {
				{"bara", "1254", "to create, to make something new; in the Bible used only with God as the maker, as in Genesis 1:1."},
				{"elohim", "430", "God; the usual word for God in Genesis 1, plural in form but used of the one God."},
				{"erets", "776", "earth, land, ground; the earth of Genesis 1:1 and the dry land of Genesis 1:10."},
				{"or", "216", "light; the first thing made in Genesis 1:3, divided from the darkness."},
				{"reshith", "7225", "beginning, first, first part; the first word of Genesis 1:1."},
				{"shamayim", "8064", "heaven, heavens, sky; with the earth it means the whole world."},
			};
			for (String[] e : entries) {
				Article a = new Article(e[0], e[0] + " (key number " + e[1] + "): " + e[2]);
				a.keys.add(e[1]);
				t.articles.add(a);
			}
		}
		return t;
	}

	// ---------------------------------------------------------------- picture and sound

	static byte[] makePicture() throws IOException {
		// 800 x 500, so that the full-screen viewer can zoom into it
		BufferedImage img = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
		// Drawing happens on a 160 x 100 grid that the scale of 5 stretches over 800 x 500.
		Graphics2D g = img.createGraphics();
		g.scale(5, 5);
		// Rows 0 to 69 form a gradient whose red and green rise by one per row; rows 70 to 99 are
		// a solid band, and a filled circle of diameter 30 sits at (110, 12).
		for (int y = 0; y < 70; y++) {
			g.setColor(new Color(40 + y, 80 + y, 200));
			g.fillRect(0, y, 160, 1);
		}
		g.setColor(new Color(250, 220, 90));
		g.fillOval(110, 12, 30, 30);
		g.setColor(new Color(70, 140, 60));
		g.fillRect(0, 70, 160, 30);
		g.dispose();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Returned as PNG bytes, which makeTool writes into the picture block as they are.
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}

	/** Half a second of a soft 440 Hz tone, 8 kHz 8-bit mono WAV. */
	static byte[] makeSound() {
		// 8000 / 2 = 4000 samples at 8000 samples per second.
		return makeSound(8000 / 2);
	}

	/** n samples (n / 8000 seconds) of a soft 440 Hz tone, 8 kHz 8-bit mono WAV. */
	static byte[] makeSound(int n) {
		int rate = 8000;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// The RIFF size is the file length minus 8: 36 header bytes after it plus n data bytes, 44
		// + n in all.
		writeLE(b, "RIFF".getBytes(StandardCharsets.US_ASCII), 36 + n, "WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
		// A 16-byte fmt chunk: format 1, one channel, 8000 samples per second, 8000 bytes per
		// second, 1 byte per sample frame and 8 bits per sample.
		writeLE32(b, 16);
		writeLE16(b, 1);
		writeLE16(b, 1);
		writeLE32(b, rate);
		writeLE32(b, rate);
		writeLE16(b, 1);
		writeLE16(b, 8);
		b.write("data".getBytes(StandardCharsets.US_ASCII), 0, 4);
		writeLE32(b, n);
		for (int i = 0; i < n; i++) {
			// The envelope rises linearly over the first 400 samples and falls over the last 400,
			// 50 ms each at 8 kHz; at i = 200 it is 0.5.
			double env = Math.min(1.0, Math.min(i, n - i) / 400.0);
			// 8-bit WAV samples are unsigned and centred on 128; an amplitude of 60 keeps every
			// value between 68 and 188.
			b.write(128 + (int) (60 * env * Math.sin(2 * Math.PI * 440 * i / rate)));
		}
		return b.toByteArray();
	}

	/**
	 * Writes a chunk tag, its little-endian size and a following tag; WAV fields are
	 * little-endian, unlike the module data written by Out.
	 */
	static void writeLE(ByteArrayOutputStream b, byte[] tag, int size, byte[] tag2) {
		b.write(tag, 0, tag.length);
		writeLE32(b, size);
		b.write(tag2, 0, tag2.length);
	}
	/**
	 * Low byte first: writeLE32(b, 16) writes 16, 0, 0, 0.
	 */
	static void writeLE32(ByteArrayOutputStream b, int v) { for (int i = 0; i < 4; i++) b.write((v >> (8 * i)) & 0xff); }
	static void writeLE16(ByteArrayOutputStream b, int v) { for (int i = 0; i < 2; i++) b.write((v >> (8 * i)) & 0xff); }

	// ---------------------------------------------------------------- zips

	static void zip(File zipFile, Map<String, byte[]> entries) throws IOException {
		// Each '/' in an entry name yields a folder entry: "Easton.atool/Resources/creation.wav"
		// adds "Easton.atool/" and "Easton.atool/Resources/". The TreeSet drops duplicates and
		// sorts, which puts parents before their children.
		TreeSet<String> dirs = new TreeSet<>();
		for (String name : entries.keySet())
			for (int i = name.indexOf('/'); i >= 0; i = name.indexOf('/', i + 1))
				dirs.add(name.substring(0, i + 1));
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (String d : dirs) {
				ZipEntry e = new ZipEntry(d);
				// Every entry gets the same fixed time, so entry times do not change from run to
				// run.
				e.setTime(1704067200000L);
				z.putNextEntry(e);
				z.closeEntry();
			}
			// Files come after the folders, in the map's iteration order.
			for (Map.Entry<String, byte[]> en : entries.entrySet()) {
				ZipEntry e = new ZipEntry(en.getKey());
				e.setTime(1704067200000L);
				z.putNextEntry(e);
				z.write(en.getValue());
				z.closeEntry();
			}
		}
	}

	/**
	 * A LinkedHashMap, so files added later with put keep their insertion order after the first.
	 */
	static Map<String, byte[]> one(String name, byte[] data) {
		Map<String, byte[]> m = new LinkedHashMap<>();
		m.put(name, data);
		return m;
	}

	public static void main(String[] args) throws IOException {
		// Exits with status 2 when the argument count is wrong.
		if ((args.length != 1) && (args.length != 2)) {
			System.err.println("usage: java src/build/MakeSampleModules.java OUT-DIR [TEST-OUT-DIR]");
			System.exit(2);
		}
		File out = new File(args[0]);
		out.mkdirs();
		zip(new File(out, "esvi.zip"), one("ESVi.atext/ESVi", makeText()));
		zip(new File(out, "esvi_notes.zip"), one("ESVi Notes.atool/ESVi Notes", makeTool(notes())));
		// The picture is made first and passed in so the tool's picture block holds it; the two
		// sounds go beside the module under Resources, named as in the tool's external strings.
		Map<String, byte[]> eastonFiles = one("Easton.atool/Easton", makeTool(easton(makePicture())));
		eastonFiles.put("Easton.atool/Resources/creation.wav", makeSound());
		// 8000 x 60 samples, sixty seconds of tone.
		eastonFiles.put("Easton.atool/Resources/firmament.wav", makeSound(8000 * 60));
		zip(new File(out, "easton.zip"), eastonFiles);
		zip(new File(out, "km_hebrew_dictionary.zip"), one("KM Hebrew Dictionary.atool/KM Hebrew Dictionary", makeTool(lexicon(false))));
		zip(new File(out, "mounce_greek_dictionary.zip"), one("Mounce Greek Dictionary.atool/Mounce Greek Dictionary", makeTool(lexicon(true))));
		System.out.println("sample modules written to " + out.getPath());
		if (args.length == 2) {
			// A second text that first start does not install: tests install it themselves.
			File testOut = new File(args[1]);
			testOut.mkdirs();
			zip(new File(testOut, "web.zip"), one("WEB.atext/WEB", makeText("World English Bible sample text (Genesis 1-2 and John 1, selections)", "WEB",
					"Sample text module.\rThe Bible text is the World English Bible, which is in the public domain. Only Genesis 1:1-10, 2:1-7 and John 1:1-14 are included. Some words carry Strong's-style key numbers.",
					WEB_GENESIS_1, WEB_GENESIS_2, WEB_JOHN_1)));
			System.out.println("test modules written to " + testOut.getPath());
		}
	}
}
