// Stand-in for the owner of a library's keys map under the name Holder: the metadata store and the session name.
package l;

public class Holder {
    public j8.MetadataStore store;
    public String name;
}
