package garteto;

/**
 * BaseActivity builds one from a key and a salt. Nothing in the app encrypts or decrypts with
 * it, so the constructor is its only member.
 */
public class Crypter {

    public Crypter(String key, String salt) {
    }
}
