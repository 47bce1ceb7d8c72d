-- Schema of database.db, the content database that the app downloads from the content server.
-- The server builds its file from this schema, and the app creates these empty tables when it opens
-- database.db before the first download. user_version 1 marks a built file.
CREATE TABLE IF NOT EXISTS main_category (main_id INTEGER PRIMARY KEY, main_title TEXT NOT NULL DEFAULT '', main_icon TEXT NOT NULL DEFAULT '', main_header TEXT NOT NULL DEFAULT '', main_description TEXT NOT NULL DEFAULT '');
CREATE TABLE IF NOT EXISTS final_data (final_id INTEGER PRIMARY KEY, final_manual_id INTEGER NOT NULL DEFAULT 0, main_id INTEGER NOT NULL, sub_id INTEGER NOT NULL DEFAULT 1, final_title TEXT NOT NULL DEFAULT '', final_header TEXT NOT NULL DEFAULT '', final_image TEXT NOT NULL DEFAULT '', final_description TEXT NOT NULL DEFAULT '', final_demo TEXT NOT NULL DEFAULT '', final_extra TEXT NOT NULL DEFAULT '', final_data TEXT NOT NULL DEFAULT '', final_status TEXT NOT NULL DEFAULT '', favorite TEXT NOT NULL DEFAULT '0');
CREATE TABLE IF NOT EXISTS more_apps (app_id INTEGER PRIMARY KEY, app_type TEXT NOT NULL DEFAULT '', app_name TEXT NOT NULL DEFAULT '', app_link TEXT NOT NULL DEFAULT '', app_image TEXT NOT NULL DEFAULT '', app_package TEXT NOT NULL DEFAULT '', app_description TEXT NOT NULL DEFAULT '');
CREATE TABLE IF NOT EXISTS settings (name TEXT PRIMARY KEY, value TEXT NOT NULL DEFAULT '');
PRAGMA user_version = 1;
