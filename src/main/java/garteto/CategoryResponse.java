package garteto;

import java.util.List;
import java.util.Map;

/**
 * The server's answer to ApiService.getCategories: the rows, each a map from column name to value.
 */
public class CategoryResponse {
    public List<Map<String, String>> rows;
}
