package unnamed;

import java.util.List;

public interface Pageable {
    void onPage(int i);

    List getItems(long j);
}
