package app.search.dx;

/**
 * The version of a DX page's config out of the "dxJsonVersion" parameter, a list of PAGE=N
 * entries separated by "|" (e.g. "SEARCH=1|GETTRIP=1" gives 1 for "SEARCH"). A page not listed,
 * or a version that is not a number, gives 0: the cached config is then never used.
 */
public final class DxVersion {

    private DxVersion() {
    }

    public static int resolve(String dxJsonVersion, String page) {
        if (dxJsonVersion == null || page == null) {
            return 0;
        }
        for (String entry : dxJsonVersion.split("\\|")) {
            String[] parts = entry.split("=");
            if (parts.length == 2 && parts[0].trim().equalsIgnoreCase(page)) {
                try {
                    return Integer.parseInt(parts[1].trim());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }
}
