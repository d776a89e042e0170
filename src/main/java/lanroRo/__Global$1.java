package lanroRo;

final class __Global$1 {

    /**
     * Nesting depth; each level adds two spaces of padding.
     */
    public int level = 0;

    String ListAllChildViews$GetPadding() {
        StringBuilder sb = new StringBuilder();

        int iCount = 1;
        // Appends level*2 spaces, so level 3 gives six; zero or negative level gives an empty
        // string.
        for (int to = level * 2; iCount <= to; iCount++)
            sb.append(" ");

        return sb.toString();
    }

    public __Global$1() {}

}
