package garteto;

import java.util.List;
import java.util.Map;

/**
 * The server's answer to ApiService.getContent: the rows, each a map from column name to value.
 */
public class ContentResponse {
    public List<Map<String, String>> rows;
}
