package com.braririo.math;

import com.braririo.util.Permutations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Permutation represents a permutation on a finite set {1, ..., n}
 * for some arbitrary n. Multiplying permutations is equivalent to composition
 * on the right.
 */
public class Permutation implements Comparable<Permutation>, GroupElement<Permutation>, Action<Short> {

  /* Internal one-line representation of the mapping: i + 1 is mapped to p[i].
   * A valid Permutation object should not have p[i] > p.length. */
  short[] p;
  static public final int STRINGMODE_LATEX_MATRIX = 4;
  static public final int STRINGMODE_LATEX_SMALLMATRIX = 3;
  static public final int STRINGMODE_LATEX_CYCLES = 2;
  static public final int STRINGMODE_DEFAULT_CYCLES = 1;
  static public final int STRINGMODE_DEFAULT = 0;
  /**
   * Static, so a change of mode applies to every Permutation's toString.
   */
  static private int stringMode = STRINGMODE_DEFAULT_CYCLES;

  /** Takes the one-line form of a permutation, i.e. the second row of its
   * two-row matrix notation; for instance (2 3 1) represents the map
   * 1-->2, 2-->3, 3-->1.
   */
  public Permutation(short... p) {
    int sum = 0;
    // Checks run only when Maths.debug is set; otherwise any array is accepted as given.
    if (Maths.debug) {
      if (p == null)
        throw new IllegalArgumentException("Permutation data error!");
      for (int i = 0; i < p.length; i++) {
        sum += p[i];
        if (p[i] < 1 || p[i] > p.length)
          throw new IllegalArgumentException("Permutation error!");
      }
      // A permutation of 1..n sums to n(n+1)/2; for n = 3 that is 6.
      if (p.length == 0 || (p.length * (p.length + 1)) / 2 != sum)
        throw new IllegalArgumentException("Permutation data error!");
    }
    // The array is kept, not copied, so later writes by the caller change this permutation.
    this.p = p;

  }

  public Permutation(byte... p) {
    int sum = 0;
    if (Maths.debug) {
      if (p == null)
        throw new IllegalArgumentException("Permutation data error!");
      for (int i = 0; i < p.length; i++) {
        sum += p[i];
        if (p[i] < 1 || p[i] > p.length)
          throw new IllegalArgumentException("Permutation data error!");
      }
      if (p.length == 0 || (p.length * (p.length + 1)) / 2 != sum)
        throw new IllegalArgumentException("Permutation data error!");
    }
    this.p = new short[p.length];
    for (byte i = 0; i < p.length; i++)
      this.p[i] = p[i];
  }

  private Permutation() {
    ;
  }

  /** Returns the inverse of this permutation */
  @Override
  public Permutation inverse() {
    short[] np = new short[p.length];
    short i = 0;
    // ++i runs before the store, so each slot gets the 1-based position; (2 3 1) gives np[1]=1,
    // np[2]=2, np[0]=3, i.e. (3 1 2).
    while (i < p.length)
      np[p[i] - 1] = ++i;
    Permutation p = new Permutation();
    p.p = np;
    return p;
  }

  /** Returns a new permutation that is the composition of this on the right of the input */
  @Override
  public Permutation compose(Permutation p) {
    short[] np = new short[Math.max(this.p.length, p.p.length)];
    if (this.p.length <= p.p.length) {
      for (int i = 0; i < this.p.length; i++)
        np[i] = p.p[this.p[i]-1];
      for (int i = this.p.length; i < np.length; i++)
        np[i] = p.p[i];
    } else {
      for (int i = 0; i < np.length; i++)
        np[i] = this.p[i] > p.p.length ? this.p[i] : p.p[this.p[i]-1];
    }
    Permutation pnp = new Permutation();
    pnp.p = np;
    return pnp;
  }

  @Override
  public Permutation identity() {
    // Same degree as this permutation.
    return Permutation.identity((short) p.length);
  }
  
  @Override
  public Short actOn(Short n) throws IllegalArgumentException {
    if (n < 1)
      throw new IllegalArgumentException("Number to map must be positive!");
    else if (n > p.length)
      return n;
    return p[n -1];
  }

  /** Returns the number of disjoint cycles this permutation's one-line
   * notation corresponds to, including all one-length loops */
  public short numberOfDisjointCycles() {
    ArrayList<Short> all = new ArrayList<Short>();
    short num = 0;
    for (short i = 0; i < p.length; i++) {
      if (all.contains(i))
        continue;
      else {
        short j = i;
        do {
          all.add(j);
          // p[j] is 1-based; the decrement in the condition turns it into the next 0-based index.
          j = p[j];
        } while (--j != i);
        num++;
      }
    }
    return num;
  }
  
  /** Returns the length of each disjoint cycle of this permutation, including
   * one-length loops, ordered by the smallest number in each cycle */
  public Short[] lengthsOfDisjointCycles() {
    ArrayList<Short> cyc = new ArrayList<Short>();
    ArrayList<Short> all = new ArrayList<Short>();
    ArrayList<Short> res = new ArrayList<Short>();
    for (short i = 0; i < p.length; i++) {
      if (all.contains(i))
        continue;
      else {
        for (short j = i; ; ) {
          cyc.add(j);
          j = (short) (p[j] - 1);
          if (j == i)
            break;
        }
        res.add((short) cyc.size());
        all.addAll(cyc);
        cyc.clear();
      }
    }
    return res.toArray(new Short[0]);
  }

  /** Returns if this permutation is the identity */
  @Override
  public boolean isIdentity() {
    for (int i = 0; i < p.length; i++)
      if (p[i] != i + 1)
        return false;
    return true;
  }

  /** 
   * Returns if this permutation is a transposition; the identity is not.
   */
  public boolean isTransposition() {
    boolean tp = false;
    int tn = -1;
    for (int i = 0; i < p.length; i++)
      if (p[i] != i + 1)
        if (p[p[i] - 1] == i + 1) {
          if (tp && p[i] != tn)
            return false;
          else {
            tn = i + 1;
            tp = true;
          }
        } else
          return false;
    return tp;
  }

  /**
   * Returns if this permutation is disjoint from the given permutation. Note the identity is disjoint from the identity!
   */
  public boolean isDisjoint(Permutation p) {
    // Past the shorter degree that permutation fixes every point, so only the shared range can
    // clash.
    for (int i = 0; i < Math.min(this.p.length, p.p.length); i++) {
      // Two permutations clash only where both move the same point.
      if (this.p[i] == i + 1 || p.p[i] == i + 1)
        continue;
      else
        return false;
    }
    return true;
  }

  /** Returns the largest integer a permutation acts on, which is the length of its one-line form */
  public short degree() {
    return (short) p.length;
  }

  @Override
  public boolean equals(Object p) {
    if (p instanceof Permutation) {
      Permutation tp = (Permutation) p;
      // Trailing fixed points are ignored, so (2 1) equals (2 1 3); the longer tail must map each
      // point to itself.
      if (this.p.length <= tp.p.length) {
        for (int i = 0; i < this.p.length; i++)
          if (this.p[i] != tp.p[i])
            return false;
        for (int i = this.p.length; i < tp.p.length; i++)
          if (tp.p[i] != i + 1)
            return false;
        return true;
      } else {
        for (int i = 0; i < tp.p.length; i++)
          if (this.p[i] != tp.p[i])
            return false;
        for (int i = tp.p.length; i < this.p.length; i++)
          if (this.p[i] != i + 1)
            return false;
        return true;
      }
    } else
      return false;
  }

  /** Returns a hash code of the points the permutation moves, so that equal permutations agree whatever their degree. */
  @Override
  public int hashCode() {
    int h = 0;
    for (int i = 0; i < p.length; i++)
      if (p[i] != i + 1)
        h = 31 * h + p[i];
    return h;
  }
  
  /** Returns a string that represents the permutation in the current string mode. */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // The LaTeX cycle mode joins cycle members with ~ instead of a space.
    String ch = stringMode == STRINGMODE_DEFAULT_CYCLES ? " " : "~";
    switch (stringMode) {
      case STRINGMODE_DEFAULT:
        sb.append("(" + p[0]);
        for (int i = 1; i < p.length; i++)
          sb.append(" " + p[i]);
        sb.append(")");
        break;
      case STRINGMODE_LATEX_CYCLES:
      case STRINGMODE_DEFAULT_CYCLES:
        ArrayList<Short> cyc = new ArrayList<Short>();
        ArrayList<Short> all = new ArrayList<Short>();
        for (short i = 0; i < p.length; i++) {
          if (all.contains(i))
            continue;
          else {
            for (short j = i; ; ) {
              cyc.add(j);
              j = (short) (p[j] - 1);
              if (j == i)
                break;
            }
            // One-length cycles are left out of the output.
            if (cyc.size() > 1) {
              sb.append("(" + (cyc.get(0) + 1));
              for (int k = 1; k < cyc.size(); k++) {
                sb.append(ch + (cyc.get(k) + 1));
              }
              sb.append(")");
            }
            all.addAll(cyc);
            cyc.clear();
          }
        }
        // Nothing was written only when every point is fixed, so the identity prints as "()".
        if (sb.length() == 0)
          sb.append("()");
        break;
      case STRINGMODE_LATEX_SMALLMATRIX:
        sb.append("\\bigl(\\begin{smallmatrix} 1");
        for (int i = 1; i < p.length; i++)
          sb.append(" & " + (i + 1));
        sb.append("\\\\ " + p[0]);
        for (int i = 1; i < p.length; i++)
          sb.append(" & " + p[i]);
        sb.append(" \\end{smallmatrix}\\bigr)");
        break;

      case STRINGMODE_LATEX_MATRIX:
        sb.append("\\begin{pmatrix}\n1");
        for (int i = 1; i < p.length; i++)
          sb.append(" & " + (i + 1));
        sb.append("\\\\\n" + p[0]);
        for (int i = 1; i < p.length; i++)
          sb.append(" & " + p[i]);
        sb.append("\n\\end{pmatrix}");
        break;
      default:
        return null;
    }
    return sb.toString();
  }

  @Override
  public int compareTo(Permutation p) {
    // Orders by degree first, then by the one-line form; it does not ignore trailing fixed points
    // the way equals does.
    if (this.p.length < p.p.length)
      return -1;
    else if (this.p.length > p.p.length)
      return 1;
    for (int i = 0; i < this.p.length; i++)
      if (this.p[i] < p.p[i])
        return -1;
      else if (this.p[i] > p.p[i])
        return 1;
    return 0;
  }

  /** Returns an identity permutation. */
  public static Permutation identity(short n) {
    if (n < 1)
      throw new IllegalArgumentException("n must be positive!   n: " + n);
    short[] np = new short[n];
    for (short i = 1; i <= n; i++)
      np[i - 1] = i;
    Permutation p = new Permutation();
    p.p = np;
    return p;
  }

  /** Returns a set containing all transpositions of n elements. */
  public static TreeSet<Permutation> allTranspositions(short n) {
    if (n < 2)
      throw new IllegalArgumentException("n must be greater than 1!   n: " + n);
    TreeSet<Permutation> tree = new TreeSet<Permutation>();
    // Swapping two entries of the identity gives one transposition per pair, n(n-1)/2 in all; n =
    // 4 gives 6.
    for (int i = 0; i < n; i++)
      for (int j = i + 1; j < n; j++) {
        Permutation np = identity(n);
        short temp = np.p[i];
        np.p[i] = np.p[j];
        np.p[j] = temp;
        tree.add(np);
      }
    return tree;
  }

  /** A recursive helper method for allDisjointTranspositions(short n). */
  private static void adtHelp(ArrayList<TreeSet<Permutation>> list, TreeSet<Permutation> tree) {
    Iterator<Permutation> it = tree.iterator();
    while (it.hasNext()) {
      Permutation p = it.next();
      // The clone lets this pass remove p while the outer iterator over tree stays valid.
      TreeSet<Permutation> nt = (TreeSet<Permutation>) tree.clone();
      nt.remove(p);
      // The size is taken beforehand so sets added in this pass are not extended with p again.
      int ls = list.size();
      for (int i = 0; i < ls; i++) {
        TreeSet<Permutation> tt = list.get(i);
        Iterator<Permutation> tit = tt.iterator();
        boolean disj = true;
        while (tit.hasNext()) {
          if (!p.isDisjoint(tit.next())) {
            disj = false;
            break;
          }
        }
        if (disj) {
          TreeSet<Permutation> ttt = (TreeSet<Permutation>) tt.clone();
          ttt.add(p);
          // TreeSet equality compares elements, so the same set of transpositions reached in
          // another order is kept once.
          if (!list.contains(ttt))
            list.add(ttt);
        }
      }
      // Recursion stops once a pass adds no new set or no transposition is left.
      if (list.size() > ls)
        if (!nt.isEmpty())
          adtHelp(list, nt);
    }
  }

  /** 
   * Returns an ArrayList of ArrayLists of products of disjoint transpositions. The list at index k holds
   * the products of k + 1 disjoint transpositions. Does not contain the identity permutation.
   */
  public static ArrayList<ArrayList<Permutation>> allDisjointTranspositions(short n) {
    if (n < 2)
      throw new IllegalArgumentException("n must be greater than 1.");

    TreeSet<Permutation> tree = allTranspositions(n);
    ArrayList<TreeSet<Permutation>> list = new ArrayList<TreeSet<Permutation>>();
    Iterator<Permutation> it = tree.iterator();
    while (it.hasNext()) {
      TreeSet<Permutation> nt = new TreeSet<Permutation>();
      nt.add(it.next());
      list.add(nt);
    }
    adtHelp(list, tree);
    ArrayList<ArrayList<Permutation>> rlist = new ArrayList<ArrayList<Permutation>>();
    // At most n/2 transpositions can be disjoint, so n = 5 needs two buckets.
    for (int i = 0; i < n / 2; i++)
      rlist.add(new ArrayList<Permutation>());

    for (int i = 0; i < list.size(); i++) {
      it = list.get(i).iterator();
      Permutation sig1 = it.next();
      while (it.hasNext())
        sig1 = sig1.compose(it.next());
      // A set of k transpositions goes into bucket k - 1.
      rlist.get(list.get(i).size() - 1).add(sig1);
    }
    return rlist;
  }

  /** Returns an ArrayList of all permutations on n elements. */
  public static ArrayList<Permutation> allPermutations(short n) {
    if (n < 2)
      throw new IllegalArgumentException("n must be greater than 1.");
    byte[][] p = new Permutations((byte) n, (byte) 1).permutations();
    ArrayList<Permutation> list = new ArrayList<Permutation>();
    for (int i = 0; i < p.length; i++) {
      short[] np = new short[p[i].length];
      for (int j = 0; j < p[i].length; j++)
        np[j] = p[i][j];
      Permutation tp = new Permutation();
      // The rows are stored directly, without the constructor checks.
      tp.p = np;
      list.add(tp);
    }
    return list;
  }

  /** Sets the output string (toString()) method to give using the specified style. */
  public static void stringMode(int stringMode) {
    if (stringMode >= STRINGMODE_DEFAULT && stringMode <= STRINGMODE_LATEX_MATRIX)
      Permutation.stringMode = stringMode;
    else
      throw new IllegalArgumentException("Illegal string mode!");
  }

  /**
   * Parses and returns a string in the format of toString() in cyclic mode. The first and last characters
   * of the trimmed text are dropped as the outer brackets.
   * @param cycle the text to parse
   * @param n the degree of the resulting permutation
   * @return a permutation object of the given cyclic representation.
   */
  public static Permutation parsePermutation(String cycle, short n) {
    cycle = cycle.trim();
    // The outer bracket pair is removed, so "((1 2))" and "(1 2)" parse the same way.
    if (cycle.length() > 1) cycle = cycle.substring(1, cycle.length() - 1).trim();
    if (cycle.length() == 0) return identity(n);
    ArrayList<ArrayList<Short>> list = new ArrayList<ArrayList<Short>>();
    // Each bracketed group becomes one cycle; its numbers may be separated by commas or spaces.
    for (StringTokenizer st = new StringTokenizer(cycle, "()[]"); st.hasMoreTokens(); ) {
      ArrayList<Short> l = new ArrayList<Short>();
      for (StringTokenizer st2 = new StringTokenizer(st.nextToken().trim(), ", "); st2.hasMoreTokens(); ) {
        String s = st2.nextToken().trim();
        if (s.length() == 0) continue;
        if (s.charAt(0) == ',') continue;
        l.add(Short.parseShort(s));
      }
      list.add(l);
    }
    // A number above n indexes past this array and throws.
    short[] p = identity(n).p;
    for (ArrayList<Short> al : list) {
      for(int i = 0; i < al.size(); i++)
        p[al.get(i) - 1] = al.get((i + 1)% al.size());
    }
    return new Permutation(p);
  }

  /**
   * Parses and returns a string in the format of toString() in cyclic mode. The first and last characters
   * of the trimmed text are dropped as the outer brackets.
   * @param cycle the text to parse
   * @return a permutation object of the given cyclic representation whose degree is the highest
   * integer present
   */
  public static Permutation parsePermutation(String cycle) {
    cycle = cycle.trim();
    if (cycle.length() > 1) cycle = cycle.substring(1, cycle.length() - 1).trim();
    // Empty input yields the identity of degree 1.
    if (cycle.length() == 0) return identity((short)1);
    // The degree starts at 1 and grows to the largest number read.
    short n = 1;
    ArrayList<ArrayList<Short>> list = new ArrayList<ArrayList<Short>>();
    for (StringTokenizer st = new StringTokenizer(cycle, "()[]"); st.hasMoreTokens(); ) {
      ArrayList<Short> l = new ArrayList<Short>();
      for (StringTokenizer st2 = new StringTokenizer(st.nextToken().trim(), ", "); st2.hasMoreTokens(); ) {
        String s = st2.nextToken().trim();
        if (s.length() == 0) continue;
        if (s.charAt(0) == ',') continue;
        short m = Short.parseShort(s);
        n = (short)Math.max(n, m);
        l.add(m);
      }
      list.add(l);
    }
    short[] p = identity(n).p;
    for (ArrayList<Short> al : list) {
      for(int i = 0; i < al.size(); i++)
        p[al.get(i) - 1] = al.get((i + 1)% al.size());
    }
    return new Permutation(p);
  }
}
